/*
 * Holds the state every ad adapter shares, namely the slot, the activity, the provider slot id,
 * the load listener and the interaction callback. A subclass calls startLoadTime when its load
 * begins and then loadSuccess or loadFail. Those calls forward the result to the load listener
 * when one is set.
 */
package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.view.ViewGroup;

import io.dcloud.common.adapter.util.Logger;
import io.dcloud.sdk.core.api.AOLLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;

/**
 * Base of the ad adapters. The loading side sets the provider's slot id, the load listener and
 * the interaction callback, then calls init, load and, once loaded, show or showIn.
 */
public abstract class DCBaseAOLLoader {
    public interface LoadListener {
        void onLoaded(DCBaseAOLLoader loader);

        void onLoadFail(int code, String message);
    }

    private final DCloudAdSlot slot;
    private final Activity activity;
    private String slotId;
    private LoadListener loadListener;
    private AOLLoader.VideoAdInteractionListener videoAdCallback;
    /**
     * 0 until startLoadTime runs.
     */
    private long loadStartTime;

    public DCBaseAOLLoader(DCloudAdSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract void destroy();

    /**
     * Also used as the log tag of the load-time line in loadSuccess.
     */
    public abstract String getType();

    public abstract void init(String appId, String appKey);

    public abstract boolean isValid();

    public abstract void load();

    /**
     * Shows a full-screen ad; adapters of such ads override it.
     */
    public void show(Activity activity) {
    }

    /**
     * Shows the ad inside a container; adapters of such ads override it.
     */
    public void showIn(ViewGroup container) {
    }

    public DCloudAdSlot getSlot() {
        return slot;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Subclasses read the callback here to report show, click, close and the other events; null
     * until set.
     */
    public AOLLoader.VideoAdInteractionListener getVideoAdCallback() {
        return videoAdCallback;
    }

    public void setVideoAdCallback(AOLLoader.VideoAdInteractionListener videoAdCallback) {
        this.videoAdCallback = videoAdCallback;
    }

    protected void startLoadTime() {
        loadStartTime = System.currentTimeMillis();
    }

    protected void loadSuccess() {
        // Example: startLoadTime at 5000 ms and success at 5120 ms logs "loaded in 120 ms";
        // without startLoadTime the start is 0 and the figure is the whole clock value.
        Logger.d(getType(), "loaded in " + (System.currentTimeMillis() - loadStartTime) + " ms");
        // With no listener set, the result is dropped.
        if (loadListener != null) {
            loadListener.onLoaded(this);
        }
    }

    protected void loadFail(int code, String message) {
        if (loadListener != null) {
            loadListener.onLoadFail(code, message);
        }
    }
}
