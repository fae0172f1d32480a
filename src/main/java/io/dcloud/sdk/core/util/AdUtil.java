/*
 * Reads ad settings from SharedPreferences and falls back to a default when the setting or every
 * Context is missing.
 */
package io.dcloud.sdk.core.util;

import android.content.Context;

import io.dcloud.common.adapter.util.DeviceInfo;

/**
 * The host's ad settings: privacy switches (such as "is_can_use_location") and the personalised
 * ads switch "personal_ad", kept in the SharedPreferences named "ad_settings".
 */
public class AdUtil {
    /**
     * The stored setting, or def when it is unset. A null context reads the application's.
     */
    public static Object getOrDefault(Context context, String key, Object def) {
        Context c = context != null ? context : DeviceInfo.sApplicationContext;
        if (c == null) {
            return def;
        }
        // getAll returns each value in its stored type, so a Boolean, String or number comes back
        // as it was written.
        Object value = c.getSharedPreferences("ad_settings", Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? def : value;
    }

    /**
     * Personalised ads are on unless the host stored false.
     */
    public static boolean getPersonalAd(Context context) {
        // Only a stored Boolean false turns it off: unset gives true, and a stored string "false"
        // also gives true because it is not Boolean.FALSE.
        return !Boolean.FALSE.equals(getOrDefault(context, "personal_ad", true));
    }
}
