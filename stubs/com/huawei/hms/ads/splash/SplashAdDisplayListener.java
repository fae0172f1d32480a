/* Stand-in for the Huawei Ads SDK (not the real one; see README). */
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
