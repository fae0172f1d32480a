/*
 * A lazily created singleton that starts the ad SDK with an app id and key read from the app's
 * settings. init does the setup only until a start succeeds, because isInit is set from the SDK's
 * start result, so a failed start is tried again on the next call. The stored app id is also used
 * by the handler for reporting.
 */
package io.dcloud.feature.ad.sigmob;

import android.content.Context;

import com.sigmob.windad.WindAds;

import io.dcloud.feature.ad.utils.AdUtils;
import io.dcloud.feature.gg.AdSplashUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述: Sigmob广告初始化管理类
 *
 */

public class SMADInitManager {

    private static SMADInitManager instance;
    private String AD_APP_ID = "";
    private String AD_APP_KEY = "";
    private AtomicBoolean isInit;

    private SMADInitManager() {
        isInit = new AtomicBoolean(false);
    }

    public static SMADInitManager getInstance() {
        if (instance == null) {
            synchronized (SMADInitManager.class) {
                if (instance == null) {
                    instance = new SMADInitManager();
                }
            }
        }
        return instance;
    }

    public String getAppKey() {
        // Returns the app id, not AD_APP_KEY.
        return AD_APP_ID;
    }

    public void init(Context context) {
        if (!isInit.get()) {
            WindAds ads = WindAds.sharedAds();
            AD_APP_ID = AdSplashUtil.getAppKey("UNIAD_SGM_APPID", "sgm");
            AD_APP_KEY = AdSplashUtil.getAppKey2("UNIAD_SGM_APPKEY", "sgm");
            // The personalization preference is applied before start, so the SDK starts with it
            // already in effect.
            ads.setPersonalizedAdvertisingOn(AdUtils.isPersonalAdEnable(context));
            isInit.set(ads.start(context, AD_APP_ID, AD_APP_KEY));
        }
    }

    /**
     * 是否启用个性化推荐的广告内容
     *
     * @param enable
     */
    public void setPersonalAd(boolean enable) {
        // Applies the setting to the SDK straight away, whether or not init has run.
        WindAds.sharedAds().setPersonalizedAdvertisingOn(enable);

    }

}
