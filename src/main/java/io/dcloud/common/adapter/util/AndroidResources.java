/*
 * Caches the app's Resources and manifest meta-data when initAndroidResources is called and
 * answers meta-data lookups from that cache; before that call getMetaValue returns null.
 */
package io.dcloud.common.adapter.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * The app's resources and manifest meta-data, read once by initAndroidResources.
 */
public class AndroidResources {
    public static Resources mResources;
    private static Bundle mMetaData;

    public static void initAndroidResources(Context context) {
        mResources = context.getResources();
        try {
            // GET_META_DATA is required; without it applicationInfo.metaData comes back null.
            mMetaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            mMetaData = null;
        }
    }

    /**
     * The meta-data value as text (the manifest may give a number), or null if it is not set.
     */
    public static String getMetaValue(String key) {
        // Bundle.get returns the value in its stored type, so a numeric entry such as 123 comes
        // back as the text "123".
        Object value = mMetaData == null ? null : mMetaData.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
