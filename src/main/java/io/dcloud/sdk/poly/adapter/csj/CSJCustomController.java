/*
 * Supplies the ad SDK's custom privacy controller: each overridden permission method looks up its
 * own key through AdUtil.getOrDefault, passing null and a default of true, and answers true only
 * when the result equals Boolean.TRUE.
 */
package io.dcloud.sdk.poly.adapter.csj;

import com.bytedance.sdk.openadsdk.TTCustomController;

import io.dcloud.sdk.core.util.AdUtil;

public class CSJCustomController extends TTCustomController {
     @Override
     public boolean alist(){
         // A stored false, or any value that is not a Boolean, turns the permission off.
         return Boolean.TRUE.equals(AdUtil.getOrDefault(null, "is_can_get_install_app_list", true));
     }

     /**
      * 允许使用定位
      */
     @Override
     public boolean isCanUseLocation() {
         return Boolean.TRUE.equals(AdUtil.getOrDefault(null, "is_can_use_location", true));
     }


     /**
      * 允许读取手机硬件信息（如电话状态）。
      */
     @Override
     public boolean isCanUsePhoneState() {
         return Boolean.TRUE.equals(AdUtil.getOrDefault(null, "is_can_use_phone_state", true));
     }


     /**
      * 允许使用Wifi状态。
      */
     @Override
     public boolean isCanUseWifiState() {
         return Boolean.TRUE.equals(AdUtil.getOrDefault(null, "is_can_use_wifi_state", true));
     }

     /**
      * 允许写入外部存储器。
      */
     @Override
     public boolean isCanUseWriteExternal() {
         return Boolean.TRUE.equals(AdUtil.getOrDefault(null, "is_can_use_storage", true));
     }

 }
