/*
 * Groups the callback interfaces through which an ad loader reports playback and interaction.
 */
package io.dcloud.sdk.core.api;

import org.json.JSONObject;

/**
 * The listeners through which an ad loader reports what happens while its ad is shown.
 */
public interface AOLLoader {
    interface VideoAdInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        void onVideoPlayEnd();

        void onSkip();

        void onShowError(int code, String message);
    }

    /**
     * Adds the reward event; HostExample's Printer implements this wider form so it covers both.
     */
    interface RewardVideoAdInteractionListener extends VideoAdInteractionListener {
        void onReward(JSONObject reward);
    }
}
