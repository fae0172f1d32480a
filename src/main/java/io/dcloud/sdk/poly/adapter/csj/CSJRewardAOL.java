/*
 * Loads and shows a rewarded video from the CSJ SDK. load builds the request slot and starts the
 * load timer before ensuring SDK initialization through CSJInit, then requests the ad in the init
 * success callback. The cached callback stores the ad and registers this object for playback
 * events, which go to the video ad callback. A reward verification becomes a small JSON result for
 * callbacks that accept rewards.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.sdk.core.api.AOLLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CSJRewardAOL extends DCBaseAOLLoader implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {


    /**
     * Set in onRewardVideoCached and cleared by destroy; show and isValid depend on it.
     */
    public TTRewardVideoAd ad;
    public String appId;

    public CSJRewardAOL(DCloudAdSlot slot, Activity context) {
        super(slot, context);
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad = null;
        }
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
     * No margin here: the ad counts as valid up to its expiration timestamp.
     */
    @Override
    public boolean isValid() {
        return ad != null && ad.getExpirationTimestamp() > System.currentTimeMillis();
    }

    /**
     * The user id starts empty and is replaced by the slot's user id when that is non-empty. The
     * slot extra is sent as media extra only when non-empty. Orientation 1 passes through, and
     * other values become 2. The timer starts before initialization, so init time counts toward
     * load time.
     */
    @Override
    public void load() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getSlotId())
                .setSupportDeepLink(true)
                .setUserID("")
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(720, 1280)
                .setOrientation(getSlot().getOrientation() == 1 ? 1 : 2)
                ;
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            builder.setMediaExtra(getSlot().getExtra());
        }
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            builder.setUserID(getSlot().getUserId());
        }
        startLoadTime();
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                adNative.loadRewardVideoAd(builder.build(), CSJRewardAOL.this);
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

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

    }

    @Override
    public void onRewardVideoCached() {

    }

    /**
     * This cached callback is the only success point; onRewardVideoAdLoad above does nothing.
     */
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        ad = ttRewardVideoAd;
        ad.setRewardAdInteractionListener(this);
        loadSuccess();
    }

    /**
     * A null activity is checked first and reported as -5014, then an invalid or expired ad as
     * -5008. Without a callback both cases are dropped. The ad is shown on the calling thread.
     */
    @Override
    public void show(Activity activity) {
        if (activity == null) {
            if (getVideoAdCallback() == null) {
                return;
            }
            getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            return;
        }
        if (isValid()) {
            ad.showRewardVideoAd(activity);
        } else {
            if (getVideoAdCallback() == null) {
                return;
            }
            getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
        }
    }

    @Override
    public void onAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    /**
     * Playback errors are reported as show error -5100.
     */
    @Override
    public void onVideoError() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5100, AdErrorUtil.getErrorMsg(-5100));
        }
    }

    /**
     * Only callbacks that implement the reward listener interface are notified, with
     * {"provider":"csj","isValid":...}, even when isValid is false. The amount, name and error
     * arguments are not forwarded.
     */
    @Override
    public void onRewardVerify(boolean isValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        if (getVideoAdCallback() instanceof AOLLoader.RewardVideoAdInteractionListener) {
            JSONObject object = new JSONObject();
            try {
                object.put("provider", getType());
                object.put("isValid", isValid);
            } catch (JSONException e) {
            }
            ((AOLLoader.RewardVideoAdInteractionListener) getVideoAdCallback()).onReward(object);
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }
}
