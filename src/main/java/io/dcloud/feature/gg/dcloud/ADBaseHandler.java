/*
 * Keeps the request state a splash source reports. A subclass calls startLoadAds, then endLoadAds
 * and execSuccess or execFail, and these set the status, the timings and the failure details that
 * getResult reports. Listeners queued with addRequestListener are answered once, on the next
 * success or failure, and then dropped. The base pullAds methods only store the context, so
 * loading and any use of the listener argument are left to the subclass.
 */
package io.dcloud.feature.gg.dcloud;

import android.content.Context;
import android.view.View;

import io.dcloud.common.DHInterface.ICallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the splash ad sources that the host runtime calls. It keeps the request status and
 * answers the request listeners queued while a load runs.
 */
public abstract class ADBaseHandler {
    public interface OnAdsRequestListener {
        void success(ADBaseHandler handler);

        void fail(ADBaseHandler handler);
    }

    /**
     * Status values: -1 before any load, 0 while loading, 1 loaded, 2 failed.
     */
    private static final int STATUS_NONE = -1;
    private static final int STATUS_LOADING = 0;
    private static final int STATUS_LOADED = 1;
    private static final int STATUS_FAILED = 2;

    // The ad source's tag, set by each subclass.
    public String AD_TAD;
    /**
     * Set by both pullAds methods; null until one of them runs.
     */
    public Context mContext;
    private int mRequestStatus = STATUS_NONE;
    private long mStartTime;
    private long mEndTime;
    private int mFailCode;
    private String mFailMessage;
    /**
     * Listeners wait here until the next execSuccess or execFail.
     */
    private final List<OnAdsRequestListener> mRequestListeners = new ArrayList<>();

    public abstract void onCreate(Context context);

    public abstract View onCreateSplash(Context context, String appid, ICallBack callback);

    public abstract void onBack();

    public abstract boolean onSplashClose(View splashView);

    public abstract void setAdData(String adpid, String slotId);

    public void pullAds(Context context) {
        mContext = context;
    }

    public void pullAds(Context context, String adpid, OnAdsRequestListener listener) {
        mContext = context;
    }

    /**
     * 1 loaded, 0 loading; any other value means failed or not started.
     */
    public int getAdRequestStatus() {
        return mRequestStatus;
    }

    public void addRequestListener(OnAdsRequestListener listener) {
        mRequestListeners.add(listener);
    }

    /**
     * Clears the end time so getResult reports a load time of 0 until endLoadAds runs again.
     */
    protected void startLoadAds() {
        mRequestStatus = STATUS_LOADING;
        mStartTime = System.currentTimeMillis();
        mEndTime = 0;
    }

    protected void endLoadAds() {
        mEndTime = System.currentTimeMillis();
    }

    protected void execSuccess() {
        // The status is set before the listeners run, so a listener that reads getAdRequestStatus
        // sees 1.
        mRequestStatus = STATUS_LOADED;
        answerListeners(true);
    }

    protected void execFail(int code, String message) {
        mRequestStatus = STATUS_FAILED;
        // The failure code and message remain after a later success, since execSuccess leaves them
        // as they are.
        mFailCode = code;
        mFailMessage = message;
        answerListeners(false);
    }

    private void answerListeners(boolean success) {
        // Copying and clearing before the loop answers each listener once, and a listener added
        // during a callback waits for the next result instead of changing the list being walked.
        List<OnAdsRequestListener> listeners = new ArrayList<>(mRequestListeners);
        mRequestListeners.clear();
        for (OnAdsRequestListener listener : listeners) {
            if (success) {
                listener.success(this);
            } else {
                listener.fail(this);
            }
        }
    }

    /**
     * The source, the request status, the failure code and message, and the load time in ms (0
     * while no load has ended).
     */
    public JSONObject getResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("provider", AD_TAD);
            result.put("status", mRequestStatus);
            result.put("code", mFailCode);
            // A null message leaves the key out of the result, since org.json's put removes keys
            // with null values.
            result.put("message", mFailMessage);
            // Example: started at 1000 ms and ended at 1350 ms gives 350; if endLoadAds has not
            // run since startLoadAds, 0.
            result.put("loadTime", mEndTime == 0 ? 0 : mEndTime - mStartTime);
        } catch (JSONException e) {
        }
        return result;
    }
}
