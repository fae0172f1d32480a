/*
 * Small helpers for emptiness tests, colour parsing and telling device paths from asset paths.
 */
package io.dcloud.common.util;

import android.graphics.Color;

import java.io.UnsupportedEncodingException;

public class PdrUtil {

    public static boolean isEmpty(Object value) {
        // Goes by toString, so any object whose text is empty counts as empty, not only the empty
        // string.
        return value == null || value.toString().length() == 0;
    }

    /**
     * Parses a colour such as "#RRGGBB" or "#AARRGGBB"; -1 where nothing parses.
     */
    public static int stringToColor(String value) {
        if (isEmpty(value)) {
            return -1;
        }
        try {
            // trim lets a value with surrounding spaces parse, so " #FFFFFF " gives the same
            // colour as "#FFFFFF".
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /**
     * True for an absolute file path on the device, false for a path inside the app's assets.
     */
    public static boolean isDeviceRootDir(String path) {
        // Only a leading "/" counts; a relative path or null gives false.
        return path != null && path.startsWith("/");
    }

    /**
     * Hands its argument back unchanged.
     */
    public static String dealString(String value) throws UnsupportedEncodingException {
        return value;
    }
}
