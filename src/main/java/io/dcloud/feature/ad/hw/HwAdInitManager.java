/*
 * Process-wide holder that initialises the HMS Ads SDK and keeps the app key used in reports. init
 * applies the user's personalised-ad setting, turns on SDK logging when the UNIAD_HW_DEBUG meta
 * value parses as true, and reads the app key. getAppKey returns null until init has run with a
 * non-null context.
 */
package io.dcloud.feature.ad.hw;

import android.content.Context;

import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;

import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.feature.ad.utils.AdUtils;
import io.dcloud.feature.gg.AdSplashUtil;

public class HwAdInitManager {
    private String AD_APP_KEY;
    private static HwAdInitManager instance;
    private HwAdInitManager() {
    }

    /**
     * 获取单例
     */
    public static HwAdInitManager getInstance() {
        // Lazy creation: the class lock is taken only while no instance exists yet, and the check
        // is repeated inside it.
        if (instance == null) {
            synchronized (HwAdInitManager.class) {
                if (instance == null) {
                    instance = new HwAdInitManager();
                }
            }
        }
        return instance;
    }
    
    public String getAppKey(){
        return AD_APP_KEY;
    }
    public void init(Context context) {
        if (context != null) {
            HwAds.init(context);
            setPersonalAd(AdUtils.isPersonalAdEnable(context));
            // Meta values are read through AndroidResources, so it is set up on first need.
            if(AndroidResources.mResources == null) {
                AndroidResources.initAndroidResources(context);
            }
            String debug=AndroidResources.getMetaValue("UNIAD_HW_DEBUG");
            if(Boolean.parseBoolean(debug)){
                HiAd.getInstance(context).enableUserInfo(true);
                HiAd.getInstance(context).initLog(true, 4);
            }
            AD_APP_KEY=AdSplashUtil.getAppKey("UNIAD_HW_APPID","hw");
        }
    }


    public void setPersonalAd(boolean enable) {
        // enable true maps to 0 and false to 1 for the non-personalised flag; the other request
        // options are carried over through toBuilder.
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setNonPersonalizedAd(!enable ? 1 : 0).build());
    }
}
