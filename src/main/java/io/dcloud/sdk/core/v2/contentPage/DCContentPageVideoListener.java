/*
 * Playback callbacks for content page items, each given the affected item; the component test sees
 * start, pause, resume and complete arrive in that order.
 */
package io.dcloud.sdk.core.v2.contentPage;

import io.dcloud.sdk.core.api.ContentPage;

public interface DCContentPageVideoListener {
    void onStart(ContentPage.ContentPageItem item);

    void onPause(ContentPage.ContentPageItem item);

    void onResume(ContentPage.ContentPageItem item);

    void onComplete(ContentPage.ContentPageItem item);

    void onError(ContentPage.ContentPageItem item);
}
