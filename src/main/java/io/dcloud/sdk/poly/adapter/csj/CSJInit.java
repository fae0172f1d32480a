/*
 * Initializes the CSJ ad SDK for all loaders in this package through a lazily created singleton.
 * init reports success at once when the SDK is already initialized and fails for an empty app id.
 * Otherwise it runs initSdk on the main thread, posting through a main-looper handler when called
 * from another thread. The SDK config carries the privacy controller and a personalized-ads flag,
 * which setPersonalAd can later replace.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.sdk.core.util.AdUtil;
import io.dcloud.sdk.core.util.LoadAppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJInit {
    public static CSJInit instance;
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 获取单例
     */
    public static CSJInit getInstance() {
        if (instance == null) {
            synchronized (CSJInit.class) {
                if (instance == null) {
                    instance = new CSJInit();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the SDK data string as a one-element JSON array. For example "1" gives
     * [{"name":"personal_ads_type","value":"1"}]. A JSON error returns an empty string.
     */
    public final String personalAdsData(String personalAdsType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", personalAdsType);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The listener may be null, in which case results are dropped. An empty or null app id fails
     * with code -9999 and an empty message.
     */
    public void init(Context context, String appId, final TTAdSdk.InitCallback listener) {
        if (TTAdSdk.isInitSuccess()) {
            if (listener != null) {
                listener.success();
            }
            return;
        }
        if (!TextUtils.isEmpty(appId)) {
            //穿山甲的块必须在主线程执行
            if (Looper.getMainLooper() == Looper.myLooper()) {
                initSdk(context, appId, listener);
            } else {
                handler.post(() -> {
                    initOnMainThread(context, appId, listener);
                });
            }
        } else {
            if (listener != null) {
                listener.fail(-9999, "");
            }
        }

    }

    private void initOnMainThread(Context context, String appId, final TTAdSdk.InitCallback listener) {
        initSdk(context, appId, listener);
    }

    /**
     * Personalized ads on from AdUtil.getPersonalAd become "1", and off becomes "0". The SDK's own
     * result callback is relayed to the listener when it is not null.
     */
    public final void initSdk(Context context, String appId, final TTAdSdk.InitCallback listener) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId)
                .useTextureView(false).appName(LoadAppUtils.getAppName(context)).titleBarTheme(1).allowShowNotify(true)
                .allowShowPageWhenScreenLock(false).debug(false).directDownloadNetworkType()
                .supportMultiProcess(false)
                .customController(new CSJCustomController())
                .data(personalAdsData(AdUtil.getPersonalAd(context) ? "1" : "0")).build(),new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        if (listener != null) {
                            listener.success();
                        }
                    }

                    @Override
                    public void fail(int code, String message) {
                        if (listener != null) {
                            listener.fail(code, message);
                        }
                    }
                });
    }

    /**
     * Sends a config holding only the data field to updateAdConfig, changing the personalized-ads
     * flag after initialization.
     */
    public void setPersonalAd(boolean isPersonalAd) {
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(personalAdsData(isPersonalAd ? "1" : "0")).build());
    }
}
