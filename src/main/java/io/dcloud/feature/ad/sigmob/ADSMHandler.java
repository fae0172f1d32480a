/*
 * Adapts a splash ad SDK to the ADBaseHandler contract. The three-argument pullAds initializes the
 * SDK through SMADInitManager, then builds and loads a WindSplashAD for the slot id stored by
 * setAdData. The SDK's load callbacks end the load and report success or failure to the base
 * class, and the request status then decides what the caller's listener gets. onCreateSplash needs
 * the WindSplashAD made by an earlier pullAds and shows it inside an ADSMSplashView. Show and
 * click events are reported in the background, and close, skip and show errors end the splash
 * view.
 */
package io.dcloud.feature.ad.sigmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.gg.AdSplashUtil;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;
import io.dcloud.feature.gg.dcloud.ADHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动时显示启动信息界面。
 */
public class ADSMHandler extends ADBaseHandler implements WindSplashADListener {
    public ADSMSplashView mSplashView;

    public WindSplashAD splashAD;
    private long pullTime = 0;
    private String AD_SPLASH_ID = "";
    private String adpid = "";
    private String mOriginalAppid;

    public ADSMHandler() {
        AD_TAD = "sgm";
    }

    /**
     * Reports an ad event code (40 for show, 41 for click) on a thread-pool thread, using tid
     * "110" as getResult does.
     */
    private void commitData(final int type) {
        ThreadPool.self().addThreadTask(new Runnable() {
            @Override
            public void run() {
                // mOriginalAppid is set by onCreateSplash, and falls back to the stored bundle
                // appid when that has not run.
                if (PdrUtil.isEmpty(mOriginalAppid)) {
                    mOriginalAppid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "appid");
                }
                String aid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
                TestUtil.PointTime.commitTid(mContext, mOriginalAppid, "110", aid, type, SMADInitManager.getInstance().getAppKey(), AD_SPLASH_ID, adpid, null);
            }
        });

    }

    @Override
    public JSONObject getResult() {
        JSONObject result = super.getResult();
        try {
            // getAppKey returns SMADInitManager's AD_APP_ID, not its AD_APP_KEY. A JSONException
            // is swallowed, so the base result comes back with whatever fields were already added.
            result.put("mediaId", SMADInitManager.getInstance().getAppKey());
            result.put("slotId", AD_SPLASH_ID);
            result.put("tid", "110");
        } catch (JSONException e) {
        }
        return result;
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onCreate(Context context) {
        SMADInitManager.getInstance().init(context);
        mContext = context;
    }

    @Override
    public View onCreateSplash(Context context, String appid, ICallBack callBack) {
        // An empty appid is replaced by the stored "appid" setting.
        if (TextUtils.isEmpty(appid)) {
            appid = ADHandler.get("appid");
        }
        // No ad has been requested through pullAds yet, so there is nothing to show.
        if (splashAD == null) {
            return null;
        }
        mOriginalAppid = appid;
        if (mSplashView == null) {
            // The context must be an Activity, because the cast fails otherwise. The view is
            // created once and reused on later calls.
            mSplashView = new ADSMSplashView((Activity) context);
        }
        // The view uses this load start time to decide when it may close itself.
        mSplashView.setPullTime(pullTime);
        mSplashView.setCallBack(callBack);
        mSplashView.setAppid(appid);
        // When the full-splash setting is "1", the bottom branding bar is hidden so the ad can
        // fill the screen.
        if ("1".equals(AdSplashUtil.getSplashAdpId("_fs_", "UNIAD_FULL_SPLASH"))) {
            mSplashView.bottomIcon.setVisibility(View.GONE);
        }
        splashAD.show(mSplashView.container);
        return mSplashView;
    }

    /**
     * 描述:关闭闪屏时通知闪屏视图
     *
     * @param splashView
     * @return: boolean
     */
    @Override
    public boolean onSplashClose(View splashView) {
        if (splashView != null) {
            // The view closes only if at least 4500 ms have passed since the pull and its
            // container is empty. This method always returns false.
            mSplashView.onWillCloseSplash();
        }
        return false;

    }

    @Override
    public void onSplashAdLoadSuccess(String placementId) {
        // Loading must be marked as ended before success or failure is reported to the base class.
        endLoadAds();
        execSuccess();
    }

    @Override
    public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
        endLoadAds();
        execFail(windAdError.getErrorCode(), windAdError.getMessage());
    }

    @Override
    public void onSplashAdShow(String placementId) {
        commitData(40);
    }

    @Override
    public void onSplashAdClick(String placementId) {
        commitData(41);
    }

    @Override
    public void onSplashAdClose(String placementId) {
        // Close, skip and show errors all end the splash the same way, through the view's one-shot
        // callback.
        mSplashView.onFinishShow();
    }

    @Override
    public void onSplashAdSkip(String placementId) {
        mSplashView.onFinishShow();
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String placementId) {
        mSplashView.onFinishShow();
    }


    @Override
    public void pullAds(Context context) {
        super.pullAds(context);
        // A context that is not an Activity returns here without starting a load, leaving the
        // request status as the base pullAds set it.
        if (!(context instanceof Activity)) {
            return;
        }
        if (PdrUtil.isEmpty(AD_SPLASH_ID)) {
            execFail(-9999, "");
            return;
        }
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(AD_SPLASH_ID, null, null);
        splashAdRequest.setDisableAutoHideAd(false);
        splashAdRequest.setFetchDelay(5);
        // Loading is marked as started, and pullTime is recorded, before loadAd, so callbacks
        // always find a started load and a valid time.
        startLoadAds();
        pullTime = System.currentTimeMillis();
        splashAD = new WindSplashAD(splashAdRequest, this);
        splashAD.loadAd();
    }

    @Override
    public void pullAds(Context context, String adpid, OnAdsRequestListener listener) {
        super.pullAds(context, adpid, listener);
        // onCreate initializes the SDK before the load, and the SDK skips setup after its first
        // successful start.
        onCreate(context);
        pullAds(context);
        // The status is read after the load is started: 1 gives the listener success at once, 0
        // queues it through addRequestListener, and any other value fails it.
        switch (getAdRequestStatus()) {
            case 1:
                listener.success(this);
                break;
            case 0:
                addRequestListener(listener);
                break;
            default:
                listener.fail(this);
                break;
        }
    }

    @Override
    public void setAdData(String adpid, String slotId) {
        // An empty slot id makes pullAds fail with -9999.
        AD_SPLASH_ID = slotId;
        this.adpid = adpid;
    }


}
