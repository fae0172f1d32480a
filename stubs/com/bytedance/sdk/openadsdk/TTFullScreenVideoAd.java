/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README): a video that, once shown, plays to its end. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final long expirationTimestamp;
    private FullScreenVideoAdInteractionListener listener;

    /**
     * @param expirationTimestamp wall-clock ms after which the ad may not be shown
     */
    public TTFullScreenVideoAd(long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The video always plays to its end, so onSkippedVideo never fires, while in the real SDK a
     * viewer's skip calls it.
     */
    public void showFullScreenVideoAd(Activity activity) {
        StandInAds.playVideo(activity, listener::onAdShow, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
