/*
 * Loads a CSJ splash ad through the CSJSplashAd callbacks and shows it in a host container. load
 * initializes the SDK via CSJInit, then requests a splash sized to the slot or the screen, with
 * 5000 as the third argument of loadSplashAd. Success is reported only after the ad has rendered.
 * onSplashRenderSuccess stores the ad and registers this object for show, click and close events,
 * which reach the video ad callback.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;
import io.dcloud.sdk.core.util.ScreenUtil;

public class CSJSplashAOL2 extends DCBaseAOLLoader implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
    public String appId;
    public CSJSplashAd splashAd;

    public CSJSplashAOL2(DCloudAdSlot dCloudAdSlot, Activity context) {
        super(dCloudAdSlot, context);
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
     * True once a render succeeded; expiration is not checked.
     */
    @Override
    public boolean isValid() {
        return splashAd != null;
    }

    @Override
    public void load() {
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                // A zero slot dimension falls back to the screen size on its own. For example,
                // width 600 and height 0 request 600 by ScreenUtil.dh(activity).
                AdSlot adslot = new AdSlot.Builder()
                        .setCodeId(getSlotId())
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(getSlot().getWidth() == 0 ? ScreenUtil.dw(getActivity()) : getSlot().getWidth(), getSlot().getHeight() == 0 ? ScreenUtil.dh(getActivity()) : getSlot().getHeight())
                        .build();

                startLoadTime();
                TTAdNative adNative = ttAdManager.createAdNative(getActivity());
                adNative.loadSplashAd(adslot, CSJSplashAOL2.this, 5000);
            }

            @Override
            public void fail(int code, String message) {
                loadFail(code, message);
            }
        });

    }

    /**
     * View changes go to the main thread, posting when called from elsewhere. A null container
     * gives -5014 and no rendered ad gives -5008. Both are dropped when no callback is set.
     */
    @Override
    public void showIn(ViewGroup viewGroup) {
        if (splashAd != null) {
            if (viewGroup != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    viewGroup.addView(splashAd.getSplashView());
                } else {
                    MainHandlerUtil.getMainHandler().post(() -> addSplashView(viewGroup));
                }
            } else {
                if (getVideoAdCallback() == null) {
                    return;
                }
                getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
        } else {
            if (getVideoAdCallback() == null) {
                return;
            }
            getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        // Storing the ad here makes isValid true and lets showIn add its view.
        splashAd = csjSplashAd;
        splashAd.setSplashAdListener(this);
        loadSuccess();
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        // A render failure is reported as a load failure with the SDK's code and message.
        loadFail(csjAdError.getCode(), csjAdError.getMsg());
    }

    /**
     * Left empty because success is reported only after rendering.
     */
    @Override
    public void onSplashLoadSuccess() {

    }

    /**
     * A failed request passes the SDK's own code and message on as a load failure.
     */
    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        loadFail(csjAdError.getCode(), csjAdError.getMsg());
    }

    private void addSplashView(ViewGroup viewGroup) {
        viewGroup.addView(splashAd.getSplashView());
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    /**
     * Every close type is reported the same way, as onClose.
     */
    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }
}
