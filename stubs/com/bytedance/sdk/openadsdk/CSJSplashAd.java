/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    private final View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        // In this stub every close reports the count-down-over type, even after a click; the CSJ
        // SDK passes the actual close cause.
        splashView = StandInAds.splashView(context,
                () -> listener.onSplashAdShow(this),
                () -> listener.onSplashAdClick(this),
                () -> listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER));
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
