/*
 * Turns an ad error code into a fixed message: five codes have their own text, and any other code,
 * including 0, gets a generic one.
 */
package io.dcloud.sdk.core.util;

public class AdErrorUtil {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -603:
                return "广告加载超时";
            case -5008:
                return "广告未加载或已过期";
            case -5014:
                return "展示广告的页面或容器为空";
            case -5100:
                return "视频播放出错";
            case 200000:
                return "没有返回广告";
            default:
                return "未知错误";
        }
    }
}
