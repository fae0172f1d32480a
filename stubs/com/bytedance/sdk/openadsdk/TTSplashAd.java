/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final View splashView;
    private AdInteractionListener listener;

    /**
     * There is no skip control here, so onAdSkip never fires, while the real splash ad has a skip
     * button that calls it.
     */
    TTSplashAd(Context context) {
        splashView = StandInAds.splashView(context,
                () -> listener.onAdShow(getSplashView(), INTERACTION_TYPE_BROWSER),
                () -> listener.onAdClicked(getSplashView(), INTERACTION_TYPE_BROWSER),
                () -> listener.onAdTimeOver());
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
