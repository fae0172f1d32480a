/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README): what its ads share, plain views and their timing. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BiConsumer;

final class StandInAds {
    static final int ERROR_APP_ID = 4000;
    static final int ERROR_THREAD = 4001;
    static final int ERROR_NOT_INIT = 4002;
    static final int ERROR_CODE_ID = 40006;
    static final long SHOW_TIME = 5000;
    static final long VIDEO_TIME = 15000;
    static final long VALID_TIME = 30 * 60 * 1000L;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    /**
     * Answers a load on the main looper: before init, or with an empty code id, it fails.
     */
    static void answer(AdSlot slot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        MAIN.post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                onError.accept(ERROR_NOT_INIT, "sdk not initialised");
            } else if (TextUtils.isEmpty(slot.getCodeId())) {
                onError.accept(ERROR_CODE_ID, "code id is empty");
            } else {
                onLoad.run();
            }
        });
    }

    static View adView(Context context, int color, Runnable onClick) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /**
     * A splash view: shown once attached, it times over after SHOW_TIME.
     */
    static View splashView(Context context, Runnable onShow, Runnable onClick, Runnable onTimeOver) {
        View view = adView(context, 0xFF1565C0, onClick);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
                MAIN.postDelayed(onTimeOver, SHOW_TIME);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                MAIN.removeCallbacks(onTimeOver);
            }
        });
        return view;
    }

    /**
     * Covers the activity with the video's view; after VIDEO_TIME it removes it and runs onEnd.
     */
    static void playVideo(Activity activity, Runnable onShow, Runnable onClick, Runnable onEnd) {
        View view = adView(activity, 0xFF6A1B9A, onClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShow.run();
        MAIN.postDelayed(() -> {
            ((ViewGroup) view.getParent()).removeView(view);
            onEnd.run();
        }, VIDEO_TIME);
    }
}
