/*
 * Robolectric tests for the Huawei splash handler AdHwHandler and its view ADHwSplashView. Each
 * test starts the host with the Huawei app id in the meta-data and an ad id in the splash
 * preferences. It then calls setAdData and pullAds, runs the main looper, and checks the answers
 * recorded by TestHost's request listener. It also checks the view from onCreateSplash, the result
 * JSON and the "PointTime" log lines written as reports. Settings such as the brand image and the
 * personal-ad switch are stored in SharedPreferences before the code under test reads them.
 */
package io.dcloud.feature.ad.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.ads.HwAds;

import io.dcloud.RInformation;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;
import io.dcloud.test.TestHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdHwHandlerTest {
    private FragmentActivity activity;
    private final AdHwHandler handler = new AdHwHandler();
    private final List<String> answers = new ArrayList<>();
    private final ADBaseHandler.OnAdsRequestListener listener = TestHost.requestListener(answers);

    @Before
    public void setUp() {
        // UNIAD_HW_APPID becomes the result's mediaId, and the splash adid comes back in the click
        // report.
        activity = TestHost.start("UNIAD_HW_APPID", "hw-media");
        TestHost.splash("adid", "ad-7");
    }

    /**
     * Resolves an id name to its resource int through RInformation, then searches under root.
     */
    private View find(View root, String name) {
        return root.findViewById(RInformation.getInt(activity, "id", name));
    }

    @Test
    public void pulledSplashShowsInBrandedViewAndEndsWithHostCallback() throws Exception {
        handler.setAdData("adpid-1", "slot-1");
        handler.pullAds(activity, "app-1", listener);
        // idle(0) lets posted main-looper work finish before the answer is checked.
        TestHost.idle(0);
        assertEquals(List.of("success"), answers);

        List<Object> ended = new ArrayList<>();
        View view = handler.onCreateSplash(activity, "app-1", (code, data) -> ended.add(code + " " + data));
        activity.setContentView(view);
        ViewGroup container = (ViewGroup) find(view, "ad_dcloud_splash_container");
        // The SDK's splash view is placed as the first child of the branded container.
        assertSame(handler.hwSplashView, container.getChildAt(0));
        assertEquals("Ad Plugin", ((TextView) find(view, "ad_dcloud_name")).getText().toString());
        // With no configured image, the text name shows and the single icon stays hidden;
        // configuredImageReplacesIconAndName checks the reverse case.
        assertEquals(View.GONE, find(view, "ad_dcloud_icon_single").getVisibility());

        handler.hwSplashView.getChildAt(0).performClick();
        // 5000 ms of looper time let the splash finish: the end callback gets code 1 with the app
        // id, and the container is emptied.
        TestHost.idle(5000);
        assertEquals(List.of("1 app-1"), ended);
        assertEquals(0, container.getChildCount());
        // The reports reach the log off the main looper, so the test waits until two lines appear.
        waitForReports(2);
        // The first logged report has type 40; the second has type 41 and carries the splash adid
        // together with the slot id given to setAdData.
        assertEquals(40, new JSONObject(ShadowLog.getLogsForTag("PointTime").get(0).msg).getInt("type"));
        JSONObject click = new JSONObject(ShadowLog.getLogsForTag("PointTime").get(1).msg);
        assertEquals(41, click.getInt("type"));
        assertEquals("ad-7", click.getString("adid"));
        assertEquals("slot-1", click.getString("slotId"));
    }

    private static void waitForReports(int count) throws InterruptedException {
        // Polls at most 200 times at 10 ms, about 2 s, then returns anyway so the assertions
        // report any shortfall.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("PointTime").size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void missingSlotIdFailsAtOnce() {
        // An empty slot id fails synchronously with -9999, without the looper running.
        handler.setAdData("adpid-1", "");
        handler.pullAds(activity, "app-1", listener);
        assertEquals(List.of("fail -9999"), answers);
    }

    @Test
    public void timeoutAnswersOnceAndLateLoadIsIgnored() {
        handler.setAdData("adpid-1", "slot-1");
        handler.pullAds(activity, "app-1", listener);
        // Handling message 100 by hand answers fail -9 at once; the load that finishes during
        // idle(5000) adds nothing, so exactly one answer remains.
        handler.mHandler.handleMessage(Message.obtain(handler.mHandler, 100));
        TestHost.idle(5000);
        assertEquals(List.of("fail -9"), answers);
        assertEquals(-9, handler.getResult().optInt("code"));
    }

    @Test
    public void configuredImageReplacesIconAndName() throws Exception {
        // Writes a real 4x4 PNG so the view can decode the configured image path.
        File img = File.createTempFile("brand", ".png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        TestHost.splash("img", img.getAbsolutePath());
        // bg is stored as well, but the assertions check only which brand views are visible.
        TestHost.splash("bg", "#FF0000");
        ADHwSplashView view = new ADHwSplashView(activity);
        assertEquals(View.VISIBLE, find(view, "ad_dcloud_icon_single").getVisibility());
        assertEquals(View.GONE, find(view, "ad_dcloud_name").getVisibility());
        assertEquals(View.GONE, find(view, "ad_dcloud_icon").getVisibility());
    }

    @Test
    public void resultNamesSourceMediaAndSlot() throws Exception {
        handler.setAdData("adpid-1", "slot-1");
        handler.pullAds(activity, "app-1", listener);
        TestHost.idle(0);
        JSONObject result = handler.getResult();
        assertEquals("hw", result.getString("provider"));
        assertEquals(1, result.getInt("status"));
        assertEquals("hw-media", result.getString("mediaId"));
        assertEquals("slot-1", result.getString("slotId"));
        // tid is compared as the string "130", not as a number.
        assertEquals("130", result.getString("tid"));
    }

    @Test
    public void personalAdSwitchReachesRequestOptions() {
        // personal_ad false in ad_settings makes init request non-personalized ads (1);
        // setPersonalAd(true) then sets it to 0.
        TestHost.put("ad_settings", "personal_ad", false);
        HwAdInitManager.getInstance().init(activity);
        assertEquals(1, HwAds.getRequestOptions().getNonPersonalizedAd());
        HwAdInitManager.getInstance().setPersonalAd(true);
        assertEquals(0, HwAds.getRequestOptions().getNonPersonalizedAd());
    }
}
