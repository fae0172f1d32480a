/* Stand-in for the Sigmob SDK (not the real one; see README): what one splash request asks for. */
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    boolean disableAutoHideAd;

    /**
     * The userId and options are dropped here, while the real request keeps them for the load.
     */
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    /**
     * False lets the ad close itself once shown for its time.
     */
    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    /**
     * The most seconds a load may take; this stand-in answers at once.
     */
    public void setFetchDelay(int fetchDelay) {
    }
}
