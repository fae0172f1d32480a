/* Stand-in for the Sigmob SDK (not the real one; see README): SDK start and the personalised-ads switch. */
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds instance = new WindAds();
    private boolean started;
    private boolean personalizedAdvertisingOn = true;

    public static WindAds sharedAds() {
        return instance;
    }

    /**
     * Starts the SDK; it needs both the app id and the app key.
     */
    public boolean start(Context context, String appId, String appKey) {
        started = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        return started;
    }

    public boolean isStarted() {
        return started;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedAdvertisingOn = on;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }
}
