/*
 * Reads the display width and height in pixels from the given Context's resources, for code that
 * needs a default ad size.
 */
package io.dcloud.sdk.core.util;

import android.content.Context;

public class ScreenUtil {
    /**
     * The display width in px.
     */
    public static int dw(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The display height in px.
     */
    public static int dh(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
