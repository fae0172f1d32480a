/*
 * Hands out one lazily created Handler bound to the main looper.
 */
package io.dcloud.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {
    private static Handler mainHandler;

    /**
     * synchronized so two first callers cannot each create a Handler; every later call returns the
     * same one.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
