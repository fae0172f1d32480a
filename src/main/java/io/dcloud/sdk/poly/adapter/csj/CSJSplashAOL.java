/*
 * Loads a CSJ splash ad through the TTSplashAd interface and places its view into a container
 * given by the host. load initializes the SDK through CSJInit and, on success, requests a splash
 * whose image size is the slot's size or the screen size. onSplashAdLoad stores the ad and
 * registers this object for interaction events. showIn adds the ad's view on the main thread, and
 * clicks, shows, skips and the end of the countdown are forwarded to the video ad callback.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;
import io.dcloud.sdk.core.util.ScreenUtil;

public class CSJSplashAOL extends DCBaseAOLLoader implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    public TTSplashAd ad;
    public String appId;

    public CSJSplashAOL(DCloudAdSlot dCloudAdSlot, Activity context) {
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
     * Only checks that an ad was loaded; no expiration is checked.
     */
    @Override
    public boolean isValid() {
        return ad != null;
    }

    @Override
    public void load() {
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                // Each zero slot dimension falls back to the screen size on its own. For example,
                // width 0 and height 800 request ScreenUtil.dw(activity) by 800.
                AdSlot adslot = new AdSlot.Builder()
                        .setCodeId(getSlotId())
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(getSlot().getWidth() == 0 ? ScreenUtil.dw(getActivity()) : getSlot().getWidth(), getSlot().getHeight() == 0 ? ScreenUtil.dh(getActivity()) : getSlot().getHeight())
                        .build();

                startLoadTime();
                TTAdNative adNative = ttAdManager.createAdNative(getActivity());

                adNative.loadSplashAd(adslot, CSJSplashAOL.this);
            }

            @Override
            public void fail(int code, String message) {
                loadFail(code, message);
            }
        });

    }


    @Override
    public void onError(int code, String message) {
        loadFail(code, message);
    }

    /**
     * A load timeout is reported as load failure -603.
     */
    @Override
    public void onTimeout() {
        loadFail(-603, AdErrorUtil.getErrorMsg(-603));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        ad = ttSplashAd;
        ad.setSplashInteractionListener(this);
        loadSuccess();
    }

    /**
     * Off the main thread, the view is added through a post to the main handler, because Android
     * views must be changed on the UI thread. A null container gives -5014 and no loaded ad gives
     * -5008. Both are dropped when no callback is set.
     */
    @Override
    public void showIn(ViewGroup viewGroup) {
        if (ad != null) {
            if (viewGroup != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    viewGroup.addView(ad.getSplashView());
                } else {
                    MainHandlerUtil.getMainHandler().post(() -> addSplashView(viewGroup));
                }
            } else {
                if(getVideoAdCallback()==null){
                    return;
                }
                getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
        } else {
            if(getVideoAdCallback()==null){
                return;
            }
            getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
        }
    }
    private void addSplashView(ViewGroup viewGroup){
        viewGroup.addView(ad.getSplashView());
    }

    @Override
    public void onAdClicked(View view, int type) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onAdSkip() {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onSkip();
        }
    }

    /**
     * The end of the splash countdown is reported to the host as a close.
     */
    @Override
    public void onAdTimeOver() {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClose();
        }
    }
}
