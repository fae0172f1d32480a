/*
 * Puts the content SDK's page behind the caller's own types. load asks the SDK for the page of the
 * slot's adpid and keeps it. getContentPage and setContentPageVideoListener then work on that kept
 * page. Playback events become ContentPage.ContentPageItem values, with code 0 and no message
 * except on errors.
 */
package io.dcloud.sdk.core.v2.contentPage;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;

import io.dcloud.sdk.core.api.ContentPage;
import io.dcloud.sdk.core.entry.DCloudAdSlot;

/**
 * Loads the content SDK's page for a slot's adpid and hands out its Fragment and playback events.
 */
public class DCContentPage {
    private final Activity activity;
    /**
     * Null until the SDK's onLoad runs; a later successful load replaces it.
     */
    private KsContentPage page;

    public DCContentPage(Activity activity) {
        this.activity = activity;
    }

    public void load(DCloudAdSlot slot, DCContentPageLoadListener listener) {
        KsContentPage.load(activity, slot.getAdpid(), new KsContentPage.LoadListener() {
            @Override
            public void onLoad(KsContentPage contentPage) {
                // Stored before the listener runs, so the listener can call getContentPage at
                // once.
                page = contentPage;
                listener.onContentPageLoad();
            }

            @Override
            public void onError(int code, String message) {
                // No page is kept on failure, and the third argument is always null here.
                listener.onError(code, message, null);
            }
        });
    }

    /**
     * The page's Fragment; null until a load has succeeded.
     */
    public Fragment getContentPage() {
        return page == null ? null : page.getFragment();
    }

    /**
     * Call only after a successful load: page is used directly and is null before that.
     */
    public void setContentPageVideoListener(DCContentPageVideoListener listener) {
        page.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {
                listener.onStart(toItem(item, 0, null));
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                listener.onPause(toItem(item, 0, null));
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                listener.onResume(toItem(item, 0, null));
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                listener.onComplete(toItem(item, 0, null));
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int code, String message) {
                // Only errors carry the SDK's code and message into the item.
                listener.onError(toItem(item, code, message));
            }
        });
    }

    private static ContentPage.ContentPageItem toItem(KsContentPage.ContentItem item, int code, String message) {
        // Copies the SDK item's id, material type and video duration as they are.
        return new ContentPage.ContentPageItem(item.id, item.materialType, item.videoDuration, code, message);
    }
}
