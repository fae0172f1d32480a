/*
 * Loads and shows a full-screen video ad from the CSJ SDK for one ad slot. init stores the app id.
 * load first makes sure the SDK is initialized through the CSJInit singleton and then requests one
 * ad, with this object as the load listener. Once a video is cached, the ad is kept in the ad
 * field and this object becomes its interaction listener. show later plays that ad on the main
 * thread, and playback events are forwarded to the video ad callback when one is set.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

/**
 * 穿山甲全屏视频
 */
public class CSJFullScreenVideoAOL extends DCBaseAOLLoader implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Set by init and passed to CSJInit on each load; a null or empty id makes load fail with code
     * -9999.
     */
    public String appId;
    /**
     * Null until onFullScreenVideoCached delivers a non-null ad.
     */
    public TTFullScreenVideoAd ad;

    public CSJFullScreenVideoAOL(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void init(String appId, String appKey) {
        this.appId = appId;
    }

    /**
     * Keeps a one-second margin. With expiration at now+1500 ms, 1500-1000 leaves 500 ms ahead of
     * now, so the ad is valid. With expiration at now+800 ms it is already reported invalid.
     */
    @Override
    public boolean isValid() {
        // 比较两个时间戳的大小
        return ad != null && (ad.getExpirationTimestamp() - 1000) > System.currentTimeMillis();
    }

    /**
     * The slot asks for a single ad. Orientation 1 is passed through and any other value is sent
     * as 2. startLoadTime runs only after SDK initialization succeeds, so load timing excludes it.
     */
    @Override
    public void load() {
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String message) {
                loadFail(code, message);
            }

            @Override
            public void success() {
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
                AdSlot adslot = new AdSlot.Builder()
                        .setAdCount(1)
                        .setCodeId(getSlotId())
                        .setOrientation(getSlot().getOrientation() == 1 ? 1 : 2)
                        .setExpressViewAcceptedSize(500, 500)
                        .setSupportDeepLink(true)
                        .build();
                startLoadTime();
                adNative.loadFullScreenVideoAd(adslot, CSJFullScreenVideoAOL.this);
            }
        });
    }


    @Override
    public void onError(int code, String message) {
        loadFail(code, message);
    }

    /**
     * Load success is reported only from the cached callback below, once the video can be played.
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (ttFullScreenVideoAd != null) {
            ad = ttFullScreenVideoAd;
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
            loadSuccess();
        } else {
            // A null ad in the cached callback counts as a load failure.
            loadFail(-20001, AdErrorUtil.getErrorMsg(200000));
        }
    }

    /**
     * Unlike isValid, no one-second margin is applied here. A missing or expired ad is reported as
     * show error -5008, or dropped when no callback is set.
     */
    @Override
    public void show(Activity activity) {
        if (ad != null) {
            if (ad.getExpirationTimestamp() > System.currentTimeMillis()) {
                MainHandlerUtil.getMainHandler().post(() -> {
                    showAd(activity);
                });
            } else {
                if (getVideoAdCallback() == null) {
                    return;
                }
                getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        } else {
            if (getVideoAdCallback() == null) {
                return;
            }
            getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
        }
    }

    /**
     * 必须在主线程执行
     */
    private void showAd(Activity activity) {
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void onAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public final void onAdVideoBarClick() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public final void onAdClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }

    }

    @Override
    public final void onSkippedVideo() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }

}
