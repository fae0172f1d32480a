/* Stand-in for the CSJ (Bytedance) ad SDK (not the real one; see README): makes the loaders, which answer on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
                StandInAds.answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
            }

            @Override
            public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
                StandInAds.answer(slot, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)), () -> {
                    listener.onSplashLoadSuccess();
                    listener.onSplashRenderSuccess(new CSJSplashAd(context));
                });
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                StandInAds.answer(slot, listener::onError, () -> {
                    TTRewardVideoAd ad = new TTRewardVideoAd(System.currentTimeMillis() + StandInAds.VALID_TIME);
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                StandInAds.answer(slot, listener::onError, () -> {
                    TTFullScreenVideoAd ad = new TTFullScreenVideoAd(System.currentTimeMillis() + StandInAds.VALID_TIME);
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                });
            }
        };
    }

    public String getSDKVersion() {
        // This is a fixed string, while the real manager reports the version of the SDK in the
        // app.
        return "stand-in 1.0";
    }

    public String getPluginVersion() {
        return "stand-in 1.0";
    }
}
