/*
 * Callbacks a draw ad fires for its render result, clicks, showing, closing and playback start,
 * pause, resume and end.
 */
package io.dcloud.sdk.core.v2.draw;

public interface DCDrawAOLListener {
    void onRenderFail();

    void onRenderSuccess();

    void onClick();

    void onClosed(String closedListenerKey);

    void onShow();

    void onShowError();

    void onStart();

    void onPause();

    void onResume();

    void onEnd();
}
