/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README): a video that, once shown, plays to its end and verifies the reward. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean isValid, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isValid, int rewardType, Bundle extraInfo);
    }

    private final long expirationTimestamp;
    private RewardAdInteractionListener listener;

    /**
     * @param expirationTimestamp wall-clock ms after which the ad may not be shown
     */
    public TTRewardVideoAd(long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Every play ends in a valid reward, and onVideoError never fires, while real playback can
     * fail and a reward can come back invalid.
     */
    public void showRewardVideoAd(Activity activity) {
        StandInAds.playVideo(activity, listener::onAdShow, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, null);
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
    }
}
