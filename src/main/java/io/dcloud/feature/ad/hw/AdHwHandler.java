/*
 * Drives an HMS splash ad for the ad framework. pullAds initialises the SDK, starts a SplashView
 * load for the configured slot and arms a 3-second timeout. The first of load success, load
 * failure or timeout settles the request through isFinishLoad and reports to the listener.
 * onCreateSplash then wraps the loaded view in an ADHwSplashView and returns it for display.
 * setAdData must run before pullAds, or the empty slot id makes the pull fail at once.
 */
package io.dcloud.feature.ad.hw;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AdHwHandler extends ADBaseHandler {
    public ADHwSplashView adSplashView;

    public SplashView hwSplashView;
    // Fires when the splash ad has not loaded within the timeout
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The shared flag makes the timeout do nothing if a load callback already settled the
            // request, and makes later load callbacks do nothing after it fires.
            if(isFinishLoad){
                return;
            }
            isFinishLoad=true;
            endLoadAds();
            execFail(-9,"本地错误，请求超时");
            if (adSplashView!=null) {
                adSplashView.setSplashFail();
            }

            if(listener!=null){
                listener.fail(AdHwHandler.this);
            }
        };
    };
    private String mOriginalAppid;
    private final int REQUEST_DELAY = 100;
    private String AD_SPLASH_ID="";
    private String adpid="";
    private ADBaseHandler.OnAdsRequestListener listener;
    /**
     * Set by whichever of the timeout, onAdLoaded or onAdFailedToLoad runs first. Nothing here
     * resets it, so one handler instance settles only one request.
     */
    private boolean isFinishLoad = false;
    public AdHwHandler() {
        super();
        AD_TAD="hw";
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateSplash(Context context, String appid, ICallBack callback) {
        // A splash view created by pullAds is reused; only its callback and appid are refreshed,
        // and the SplashView from the last pullAds is placed in it.
        if (adSplashView==null){
            adSplashView = new ADHwSplashView((Activity) context);
        }
        mOriginalAppid=appid;
        adSplashView.setCallBack(callback);
        adSplashView.setAppid(appid);
        adSplashView.addSplash(hwSplashView);
       
        commitData(40);
        return adSplashView;
    }

    @Override
    public void onBack() {
    }

    @Override
    public boolean onSplashClose(View ad_splash_close) {
        if (adSplashView!=null){
            // Delegates to the splash view, which ends the splash only if no ad view is in place 3
            // seconds after the request.
            adSplashView.onWillCloseSplash();
        }

        return false;
    }

    @Override
    public void pullAds(Context context, String appid,final ADBaseHandler.OnAdsRequestListener listener) {
        mContext = context;
        if (adSplashView==null){
            adSplashView = new ADHwSplashView((Activity) context);
        }
        this.listener=listener;
        HwAdInitManager.getInstance().init(context);
        // An empty slot id fails at once with -9999, without starting the timer or creating a
        // SplashView.
        if(PdrUtil.isEmpty(AD_SPLASH_ID)){
            adSplashView.setSplashFail();
            execFail(-9999,"");
            listener.fail(this);
            return;
        }else{
            // Timeout of 3000 ms. Both load callbacks remove message REQUEST_DELAY, so it fires
            // only if neither arrives first.
            mHandler.sendEmptyMessageDelayed(REQUEST_DELAY,3000);

            hwSplashView = new SplashView(context);
            hwSplashView.setAudioFocusType(1);
            hwSplashView.setAdDisplayListener(new SplashAdDisplayListener() {
                @Override
                public void onAdShowed() {
                }
                @Override
                public void onAdClick() {
                    commitData(41);
                }
            });
            // Each outcome path calls endLoadAds to match this start.
            startLoadAds();
            // Recorded just before load, so the splash view's 3-second close rule measures from
            // the request.
            adSplashView.setPullTime(System.currentTimeMillis());
            hwSplashView.load(AD_SPLASH_ID, 1, new AdParam.Builder().build(),
                    new SplashView.SplashAdLoadListener() {
                        @Override
                        public void onAdLoaded() {
                            if(isFinishLoad){
                                return;
                            }
                            isFinishLoad = true;
                            endLoadAds();
                            mHandler.removeMessages(REQUEST_DELAY);
                            execSuccess();
                            listener.success(AdHwHandler.this);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            if(isFinishLoad){
                                return;
                            }
                            Logger.d("AdHwHandler", errorCode+"");
                            isFinishLoad = true;
                            endLoadAds();
                            mHandler.removeMessages(REQUEST_DELAY);
                            adSplashView.setSplashFail();
                            execFail(errorCode,"");
                            listener.fail(AdHwHandler.this);
                        }

                        @Override
                        public void onAdDismissed() {
                            // A dismissal after a failed or timed-out load is ignored here.
                            if(!adSplashView.isSplashLoadFail()) {
                                adSplashView.onFinishShow();
                            }
                        }
                    });
        }


    }

    @Override
    public void setAdData(String adpid, String slotId) {
        // slotId is passed to load. adpid is kept for reporting.
        AD_SPLASH_ID=slotId;
        this.adpid=adpid;
    }
    /**
     * Runs on the thread pool. The appid falls back to the stored bundle value when onCreateSplash
     * got none, and adid is always read from the bundle.
     */
    private void commitData(final int type){
        ThreadPool.self().addThreadTask(new Runnable(){
            public void run() {
                if (PdrUtil.isEmpty(mOriginalAppid)){
                    mOriginalAppid =SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler","appid");
                }
                String adid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler","adid");
                TestUtil.PointTime.commitTid(mContext, mOriginalAppid,"130",adid, type, HwAdInitManager.getInstance().getAppKey(),AD_SPLASH_ID,adpid,null);
            }
        });
    }

    @Override
    public JSONObject getResult(){
        // Adds media id, slot id and tid to the base result; a JSONException keeps whatever fields
        // were added before it. The app key is null until HwAdInitManager.init has run.
        JSONObject result=super.getResult();
        try {

            result.put("mediaId", HwAdInitManager.getInstance().getAppKey());
            result.put("slotId",AD_SPLASH_ID);
            result.put("tid","130");
        } catch (JSONException e) {
        }
        return result;
    }
}
