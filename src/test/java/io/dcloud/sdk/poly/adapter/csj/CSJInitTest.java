/*
 * One ordered Robolectric test of CSJInit, the singleton that starts the CSJ SDK, and of NMTTSec's
 * custom info. It stores the host's personal-ad and location settings and then checks five things.
 * An empty app id fails at once with -9999. An init from a worker thread answers only after the
 * main looper runs. The SDK config carries the stored settings. A later init with another app id
 * succeeds without a new config. setPersonalAd rewrites the config data.
 */
package io.dcloud.sdk.poly.adapter.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.feature.ad.csj.NMTTSec;
import io.dcloud.test.TestHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSJInitTest {
    private static final String PERSONAL_DATA = "[{\"name\":\"personal_ads_type\",\"value\":\"%s\"}]";

    // One test: the SDK starts once per process, so its rules are checked in order.
    @Test
    public void sdkStartsOnceOnMainThreadWithHostSettings() throws Exception {
        TestHost.put("ad_settings", "personal_ad", false);
        TestHost.put("ad_settings", "is_can_use_location", false);
        FragmentActivity activity = TestHost.start();
        NMTTSec sec = new NMTTSec();
        // Before any init, the custom info holds a single entry whose value is null.
        assertEquals(Collections.singletonMap("", null), sec.NM_getCustomInfo());

        List<String> answers = new ArrayList<>();
        TTAdSdk.InitCallback callback = new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                answers.add("success");
            }

            @Override
            public void fail(int code, String message) {
                answers.add("fail " + code);
            }
        };
        CSJInit.getInstance().init(activity, "", callback);
        assertEquals(List.of("fail -9999"), answers);

        Thread worker = new Thread(() -> CSJInit.getInstance().init(activity, "csj-app", callback));
        worker.start();
        worker.join();
        // The worker's init has not answered yet because its callback is posted to the main
        // looper, so it arrives only at idle(0).
        assertEquals(1, answers.size());
        TestHost.idle(0);
        assertEquals(List.of("fail -9999", "success"), answers);

        TTAdConfig config = TTAdSdk.getConfig();
        // personal_ad false is written as personal_ads_type 0; location use follows its false
        // setting, while phone state stays allowed.
        assertEquals(String.format(PERSONAL_DATA, "0"), config.getData());
        assertFalse(config.getCustomController().isCanUseLocation());
        assertTrue(config.getCustomController().isCanUsePhoneState());

        CSJInit.getInstance().init(activity, "other-app", callback);
        assertEquals("success", answers.get(2));
        // The same config object shows the SDK was not started a second time.
        assertSame(config, TTAdSdk.getConfig());

        CSJInit.getInstance().setPersonalAd(true);
        assertEquals(String.format(PERSONAL_DATA, "1"), config.getData());
        // After init, the same entry holds a version string instead of null.
        assertEquals(Collections.singletonMap("", "stand-in 1.0"), sec.NM_getCustomInfo());
    }
}
