/*
 * Reads the app's display label from its ApplicationInfo.
 */
package io.dcloud.sdk.core.util;

import android.content.Context;

public class LoadAppUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
