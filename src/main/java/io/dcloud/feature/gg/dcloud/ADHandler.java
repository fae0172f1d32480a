/*
 * Reads one of the host's splash settings by key from the SharedPreferences bundle that holds
 * them; null when unset or before DeviceInfo has a Context.
 */
package io.dcloud.feature.gg.dcloud;

import io.dcloud.common.adapter.util.SP;

/**
 * The host's splash settings (appid, adid, bg, img, ...), kept in one SharedPreferences bundle.
 */
public class ADHandler {
    public static String get(String key) {
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", key);
    }
}
