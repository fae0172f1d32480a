/*
 * Holds the application Context that SP, AdUtil and PlatformUtil rely on; null until assigned.
 */
package io.dcloud.common.adapter.util;

import android.content.Context;

/**
 * Set by the host runtime at its start.
 */
public class DeviceInfo {
    public static Context sApplicationContext;
}
