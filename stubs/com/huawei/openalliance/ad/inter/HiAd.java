/* Stand-in for the Huawei Ads SDK (not the real one; see README): debug switches. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

public class HiAd {
    private static final HiAd instance = new HiAd();
    private boolean userInfoEnabled;

    public static HiAd getInstance(Context context) {
        return instance;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }

    /**
     * This writes only one log line here, while the real call turns on the SDK's own logging.
     */
    public void initLog(boolean enable, int level) {
        if (enable) {
            Log.println(level, "HiAd", "log on, user info " + (userInfoEnabled ? "on" : "off"));
        }
    }
}
