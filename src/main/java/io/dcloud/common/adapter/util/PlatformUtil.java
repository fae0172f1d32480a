/*
 * Opens asset files through the application Context held in DeviceInfo, which must be set first;
 * the type argument is not used.
 */
package io.dcloud.common.adapter.util;

import java.io.IOException;
import java.io.InputStream;

public class PlatformUtil {
    /**
     * Opens a file in the app's assets; null if it is missing.
     */
    public static InputStream getInputStream(String path, int type) {
        try {
            return DeviceInfo.sApplicationContext.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
