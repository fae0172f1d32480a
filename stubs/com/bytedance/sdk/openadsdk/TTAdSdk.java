/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README): SDK start, on the main thread, with an app id. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            callback.fail(StandInAds.ERROR_THREAD, "init must run on the main thread");
        } else if (TextUtils.isEmpty(adConfig.getAppId())) {
            callback.fail(StandInAds.ERROR_APP_ID, "app id is empty");
        } else {
            config = adConfig;
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /**
     * The config of the last successful init, with later updates; null before it.
     */
    public static TTAdConfig getConfig() {
        return config;
    }

    /**
     * Takes the update's data into the config of an initialised SDK.
     */
    public static void updateAdConfig(TTAdConfig update) {
        if (config != null && update.getData() != null) {
            config.data = update.getData();
        }
    }
}
