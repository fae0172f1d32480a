/* Stand-in for the content SDK (not the real one; see README): a page of one video item, shown by a Fragment. */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public interface LoadListener {
        void onLoad(KsContentPage page);

        void onError(int code, String message);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int code, String message);
    }

    public static class ContentItem {
        public final String id;
        public final int materialType;
        public final long videoDuration;

        ContentItem(String id, int materialType, long videoDuration) {
            this.id = id;
            this.materialType = materialType;
            this.videoDuration = videoDuration;
        }
    }

    static final int ERROR_POS_ID = 40003;
    private final PageFragment fragment = new PageFragment();
    private VideoListener videoListener;

    /**
     * Answers on the main looper; a place id that is not a number fails.
     */
    public static void load(Context context, String posId, LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || !posId.matches("\\d+")) {
                listener.onError(ERROR_POS_ID, "invalid content place id: " + posId);
                return;
            }
            KsContentPage page = new KsContentPage();
            page.fragment.page = page;
            // The page holds one fixed 15-second item, and onVideoPlayError never fires, while the
            // real content page serves a feed of many items.
            page.fragment.item = new ContentItem(posId + "-1", 1, 15000);
            listener.onLoad(page);
        });
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Plays its item while resumed and not hidden.
     */
    public static class PageFragment extends Fragment {
        KsContentPage page;
        ContentItem item;
        private boolean started;
        private boolean playing;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable complete = () -> listener().onVideoPlayCompleted(item);

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("content " + item.id);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF1E3A5F);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            play(!isHidden());
        }

        @Override
        public void onPause() {
            super.onPause();
            play(false);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            play(!hidden && isResumed());
        }

        private VideoListener listener() {
            return page.videoListener;
        }

        private void play(boolean play) {
            if (listener() == null || play == playing) {
                return;
            }
            playing = play;
            handler.removeCallbacks(complete);
            if (!play) {
                listener().onVideoPlayPaused(item);
                return;
            }
            if (started) {
                listener().onVideoPlayResume(item);
            } else {
                started = true;
                listener().onVideoPlayStart(item);
            }
            handler.postDelayed(complete, item.videoDuration);
        }
    }
}
