/* Stand-in for the Huawei Ads SDK (not the real one; see README): a splash ad that shows a plain view for 5 s once attached. */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class SplashView extends FrameLayout {
    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    static final long SHOW_TIME = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdDisplayListener displayListener;
    private SplashAdLoadListener loadListener;
    private final Runnable dismiss = () -> {
        if (loadListener != null) {
            loadListener.onAdDismissed();
        }
    };

    public SplashView(Context context) {
        super(context);
    }

    /**
     * This is ignored here, while the real SplashView uses it to set how the ad's sound takes
     * audio focus.
     */
    public void setAudioFocusType(int audioFocusType) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * Answers on the main looper: before HwAds.init, or with an empty slot id, it fails; else it gives the ad.
     */
    public void load(String slotId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        loadListener = listener;
        handler.post(() -> {
            if (!HwAds.isInit()) {
                listener.onAdFailedToLoad(AdParam.ERROR_CODE_NOT_INIT);
                return;
            }
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailedToLoad(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            View ad = new View(getContext());
            ad.setBackgroundColor(0xFFCF0A2C);
            ad.setOnClickListener(v -> {
                if (displayListener != null) {
                    displayListener.onAdClick();
                }
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            if (isAttachedToWindow()) {
                showAd();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            showAd();
        }
    }

    private void showAd() {
        if (displayListener != null) {
            displayListener.onAdShowed();
        }
        handler.postDelayed(dismiss, SHOW_TIME);
    }

    public void pauseView() {
        handler.removeCallbacks(dismiss);
    }

    public void resumeView() {
        if (getChildCount() > 0 && isAttachedToWindow()) {
            handler.removeCallbacks(dismiss);
            handler.postDelayed(dismiss, SHOW_TIME);
        }
    }

    public void destroyView() {
        handler.removeCallbacks(dismiss);
        loadListener = null;
        removeAllViews();
    }
}
