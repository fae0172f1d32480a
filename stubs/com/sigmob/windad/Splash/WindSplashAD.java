/* Stand-in for the Sigmob SDK (not the real one; see README): a splash ad that shows a plain view for 5 s. */
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {
    static final long SHOW_TIME = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean loaded;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Answers on the main looper: before the SDK is started, or with an empty placement id, it fails.
     */
    public void loadAd() {
        handler.post(() -> {
            if (!WindAds.sharedAds().isStarted()) {
                listener.onSplashAdLoadFail(new WindAdError(WindAdError.ERROR_NOT_STARTED, "sdk not started"), request.placementId);
            } else if (TextUtils.isEmpty(request.placementId)) {
                listener.onSplashAdLoadFail(new WindAdError(WindAdError.ERROR_PLACEMENT_EMPTY, "placement id is empty"), request.placementId);
            } else {
                loaded = true;
                listener.onSplashAdLoadSuccess(request.placementId);
            }
        });
    }

    /**
     * No skip control is drawn, so onSplashAdSkip never fires, while the real splash shows a skip
     * button that calls it.
     */
    public void show(ViewGroup container) {
        if (!loaded) {
            listener.onSplashAdShowError(new WindAdError(WindAdError.ERROR_NOT_LOADED, "ad not loaded"), request.placementId);
            return;
        }
        loaded = false;
        View ad = new View(container.getContext());
        ad.setBackgroundColor(0xFF2E7D32);
        ad.setOnClickListener(v -> listener.onSplashAdClick(request.placementId));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdShow(request.placementId);
        if (!request.disableAutoHideAd) {
            handler.postDelayed(() -> listener.onSplashAdClose(request.placementId), SHOW_TIME);
        }
    }
}
