/*
 * Reads one string setting from a named SharedPreferences file through DeviceInfo's Context.
 */
package io.dcloud.common.adapter.util;

import android.content.Context;

/**
 * Reads the host's settings, kept in SharedPreferences named after their bundle.
 */
public class SP {
    public static String getBundleData(String bundle, String key) {
        // Returns null rather than failing when the Context has not been set yet.
        if (DeviceInfo.sApplicationContext == null) {
            return null;
        }
        return DeviceInfo.sApplicationContext.getSharedPreferences(bundle, Context.MODE_PRIVATE).getString(key, null);
    }
}
