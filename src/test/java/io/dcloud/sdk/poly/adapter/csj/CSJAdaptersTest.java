/*
 * Robolectric tests for the CSJ ad loaders: two splash kinds, reward video and full-screen video.
 * load() gives a loader a slot code and an app id, sets one Recorder as both load and video
 * listener, loads, and runs the looper. As a result, load and playback callbacks land in one
 * ordered events list. Tests then show the ad, advance looper time and compare that list,
 * including the error codes for an empty place, a null target, an expired ad and SDK failures.
 */
package io.dcloud.sdk.poly.adapter.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.dcloud.sdk.core.api.AOLLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.test.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSJAdaptersTest {
    private FragmentActivity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    /**
     * Writes each callback as a short word, with the code for failures, so whole sequences can be
     * compared as one list.
     */
    private final class Recorder implements AOLLoader.RewardVideoAdInteractionListener, DCBaseAOLLoader.LoadListener {
        public void onShow() {
            events.add("show");
        }

        public void onClick() {
            events.add("click");
        }

        public void onClose() {
            events.add("close");
        }

        public void onVideoPlayEnd() {
            events.add("end");
        }

        public void onSkip() {
            events.add("skip");
        }

        public void onShowError(int code, String message) {
            events.add("error " + code);
        }

        public void onReward(JSONObject reward) {
            events.add("reward " + reward);
        }

        public void onLoaded(DCBaseAOLLoader loader) {
            events.add("loaded");
        }

        public void onLoadFail(int code, String message) {
            events.add("fail " + code);
        }
    }

    @Before
    public void setUp() {
        activity = TestHost.start();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private DCloudAdSlot slot() {
        return new DCloudAdSlot.Builder().adpid("adpid-1").build();
    }

    private <T extends DCBaseAOLLoader> T load(T loader, String slotId) {
        Recorder recorder = new Recorder();
        loader.setSlotId(slotId);
        loader.init("csj-app", null);
        loader.setLoadListener(recorder);
        loader.setVideoAdCallback(recorder);
        loader.load();
        // idle(0) delivers the loaded or failed callback before the loader is returned.
        TestHost.idle(0);
        return loader;
    }

    private void showSplashAndClickIt(DCBaseAOLLoader splash) {
        splash.showIn(container);
        // The splash view is the container's first child; clicking it records click, and close
        // follows within the 5000 ms idle.
        container.getChildAt(0).performClick();
        TestHost.idle(5000);
        assertEquals(List.of("loaded", "show", "click", "close"), events);
    }

    @Test
    public void splashShowsInContainer() {
        showSplashAndClickIt(load(new CSJSplashAOL(slot(), activity), "code-1"));
    }

    @Test
    public void splashV2ShowsInContainer() {
        showSplashAndClickIt(load(new CSJSplashAOL2(slot(), activity), "code-1"));
    }

    @Test
    public void rewardVideoPlaysAndForwardsReward() {
        CSJRewardAOL reward = load(new CSJRewardAOL(slot(), activity), "code-2");
        assertTrue(reward.isValid());
        reward.show(activity);
        TestHost.idle(15000);
        // The reward arrives as JSON with provider csj and isValid true, after end and before
        // close.
        assertEquals(List.of("loaded", "show", "end", "reward {\"provider\":\"csj\",\"isValid\":true}", "close"), events);
    }

    @Test
    public void fullScreenVideoPlaysToItsEnd() {
        CSJFullScreenVideoAOL video = load(new CSJFullScreenVideoAOL(slot(), activity), "code-3");
        assertTrue(video.isValid());
        video.show(activity);
        // show alone records nothing; show and end appear once posted tasks run, and close comes
        // after 15000 ms of looper time.
        assertEquals(List.of("loaded"), events);
        TestHost.idle(0);
        TestHost.idle(15000);
        assertEquals(List.of("loaded", "show", "end", "close"), events);
    }

    @Test
    public void showWithoutValidAdOrPlaceReportsError() {
        // An empty slot fails the load with 40006, and showing it then reports -5008; a good load
        // shown into a null activity or container reports -5014.
        load(new CSJRewardAOL(slot(), activity), "").show(activity);
        load(new CSJSplashAOL(slot(), activity), "").showIn(container);
        load(new CSJRewardAOL(slot(), activity), "code-2").show(null);
        load(new CSJSplashAOL2(slot(), activity), "code-1").showIn(null);
        CSJFullScreenVideoAOL video = load(new CSJFullScreenVideoAOL(slot(), activity), "");
        // Built with a time 1 ms in the past, the cached ad fires loaded but is no longer valid,
        // so show reports -5008.
        video.onFullScreenVideoCached(new TTFullScreenVideoAd(System.currentTimeMillis() - 1));
        assertFalse(video.isValid());
        video.show(activity);
        assertEquals(List.of("fail 40006", "error -5008", "fail 40006", "error -5008",
                "loaded", "error -5014", "loaded", "error -5014", "fail 40006", "loaded", "error -5008"), events);
    }

    @Test
    public void sdkFailuresBecomeLoadOrShowErrors() {
        load(new CSJSplashAOL(slot(), activity), "code-1").onTimeout();
        load(new CSJFullScreenVideoAOL(slot(), activity), "code-3").onFullScreenVideoCached(null);
        load(new CSJSplashAOL2(slot(), activity), "code-1").onSplashRenderFail(null, new CSJAdError(7, "render"));
        // Each failure comes after its loaded event: a splash timeout gives -603, a null cached
        // video -20001, and a render error passes its own code 7 through.
        assertEquals(List.of("loaded", "fail -603", "loaded", "fail -20001", "loaded", "fail 7"), events);
    }
}
