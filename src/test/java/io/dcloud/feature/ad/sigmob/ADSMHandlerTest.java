/*
 * Robolectric tests for the Sigmob splash handler ADSMHandler and its ADSMSplashView. start()
 * writes the manifest meta-data and stores the app id in the splash preferences. pullAndCreate
 * sets the slot, pulls, runs the looper once and builds the splash view, whose end callback is
 * recorded in ended. Because the WindAds SDK object is shared by the whole process, a test that
 * stops it starts it again with the key in finally.
 */
package io.dcloud.feature.ad.sigmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import io.dcloud.feature.gg.dcloud.ADBaseHandler;
import io.dcloud.test.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADSMHandlerTest {
    private final ADSMHandler handler = new ADSMHandler();
    private final List<String> answers = new ArrayList<>();
    private final List<Object> ended = new ArrayList<>();
    private final ADBaseHandler.OnAdsRequestListener listener = TestHost.requestListener(answers);

    private FragmentActivity start(String... meta) {
        FragmentActivity activity = TestHost.start(meta);
        // This stored appid is what the end callback reports, as in "1 app-1".
        TestHost.splash("appid", "app-1");
        return activity;
    }

    private ADSMSplashView pullAndCreate(FragmentActivity activity, String slotId) {
        handler.setAdData("adpid-1", slotId);
        handler.pullAds(activity, "adpid-1", listener);
        TestHost.idle(0);
        // onCreateSplash gets a null app id, yet the end callback still reports the stored appid.
        return (ADSMSplashView) handler.onCreateSplash(activity, null, (code, data) -> ended.add(code + " " + data));
    }

    @Test
    public void pulledSplashShowsAdInContainerAndEndsWithHostCallback() {
        FragmentActivity activity = start("UNIAD_SGM_APPID", "sgm-app", "UNIAD_SGM_APPKEY", "sgm-key");
        ADSMSplashView view = pullAndCreate(activity, "slot-1");
        assertEquals(List.of("success"), answers);
        // A loaded ad puts exactly one child in the container, and the bottom brand bar is
        // visible.
        assertEquals(1, view.container.getChildCount());
        assertEquals(View.VISIBLE, view.bottomIcon.getVisibility());
        assertEquals("sgm-app", handler.getResult().optString("mediaId"));

        // 5000 ms of looper time let the splash finish and empty the container.
        TestHost.idle(5000);
        assertEquals(List.of("1 app-1"), ended);
        assertEquals(0, view.container.getChildCount());
    }

    @Test
    public void missingSlotIdFailsWithoutRequest() {
        FragmentActivity activity = start("UNIAD_SGM_APPID", "sgm-app", "UNIAD_SGM_APPKEY", "sgm-key");
        handler.setAdData("adpid-1", "");
        handler.pullAds(activity, "adpid-1", listener);
        assertEquals(List.of("fail -9999"), answers);
        // No request is made, so no splashAD object exists.
        assertNull(handler.splashAD);
    }

    @Test
    public void loadFailureReachesQueuedListenerAndShowErrorEndsSplash() {
        FragmentActivity activity = start("UNIAD_SGM_APPID", "sgm-app");
        // The SDK is process-wide: a start without app key leaves it stopped, whatever ran before.
        WindAds.sharedAds().start(activity, "sgm-app", null);
        try {
            ADSMSplashView view = pullAndCreate(activity, "slot-1");
            // The load failure reaches the queued listener with the SDK's not-started code, and
            // creating the view for the failed ad ends the splash at once with an empty container.
            assertEquals(List.of("fail " + WindAdError.ERROR_NOT_STARTED), answers);
            assertEquals(List.of("1 app-1"), ended);
            assertEquals(0, view.container.getChildCount());
        } finally {
            WindAds.sharedAds().start(activity, "sgm-app", "sgm-key");
        }
    }

    @Test
    public void fullScreenSettingHidesBottomBar() {
        // UNIAD_FULL_SPLASH set to 1 hides the bottom bar.
        FragmentActivity activity = start("UNIAD_SGM_APPID", "sgm-app", "UNIAD_SGM_APPKEY", "sgm-key", "UNIAD_FULL_SPLASH", "1");
        assertEquals(View.GONE, pullAndCreate(activity, "slot-1").bottomIcon.getVisibility());
    }

    @Test
    public void closeWithEmptyContainerEndsSplash() throws InterruptedException {
        FragmentActivity activity = start("UNIAD_SGM_APPID", "sgm-app", "UNIAD_SGM_APPKEY", "sgm-key");
        ADSMSplashView view = pullAndCreate(activity, "slot-1");
        // While the ad view is still in the container, a close does not end the splash.
        handler.onSplashClose(view);
        assertEquals(List.of(), ended);
        view.container.removeAllViews();
        // The close ends the splash once 4500 ms of wall-clock time have passed since the pull.
        Thread.sleep(4500);
        // Once the container is empty and the time has passed, the same close ends the splash
        // exactly once.
        handler.onSplashClose(view);
        assertEquals(List.of("1 app-1"), ended);
    }

    @Test
    public void personalAdSwitchReachesSdk() {
        // The setting is stored before init so that init reads it.
        TestHost.put("ad_settings", "personal_ad", false);
        FragmentActivity activity = start("UNIAD_SGM_APPID", "sgm-app", "UNIAD_SGM_APPKEY", "sgm-key");
        SMADInitManager.getInstance().init(activity);
        assertFalse(WindAds.sharedAds().isPersonalizedAdvertisingOn());
        SMADInitManager.getInstance().setPersonalAd(true);
        assertEquals(true, WindAds.sharedAds().isPersonalizedAdvertisingOn());
    }
}
