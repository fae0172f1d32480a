/*
 * Drives each ad feature through the calls the host runtime would make, on Robolectric's paused
 * main looper, and prints every callback it gets. run first prepares the shared state: manifest
 * meta-data, the application Context, the stored splash settings and one activity with a
 * FrameLayout root. Every case adds its views to that root and removes them afterwards. The cases
 * run in turn: two Weex components, two splash handlers, four loader adapters, and a splash pull
 * with an empty slot id. Time moves only through idle, so delayed work runs only when a case idles
 * long enough.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.RInformation;
import io.dcloud.common.DHInterface.IMgr;
import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.feature.ad.content.AdContentPageComponent;
import io.dcloud.feature.ad.draw.DCAdDraw;
import io.dcloud.feature.ad.hw.AdHwHandler;
import io.dcloud.feature.ad.sigmob.ADSMHandler;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;
import io.dcloud.feature.weex.WeexInstanceMgr;
import io.dcloud.sdk.core.api.AOLLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.v2.draw.DCDrawAOL;
import io.dcloud.sdk.core.v2.draw.DCDrawAOLListener;
import io.dcloud.sdk.poly.adapter.csj.CSJFullScreenVideoAOL;
import io.dcloud.sdk.poly.adapter.csj.CSJRewardAOL;
import io.dcloud.sdk.poly.adapter.csj.CSJSplashAOL;
import io.dcloud.sdk.poly.adapter.csj.CSJSplashAOL2;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host example: it does the host runtime's part for each job of the plug-in, with
 * Robolectric as the Android host and the SDK stand-ins of stubs/, and prints what the plug-in
 * reports. Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Created once in run and shared by every case as the Context and parent of the ad views.
     */
    private FragmentActivity activity;
    private FrameLayout root;
    /**
     * Counts calls to print only; the other numbers in the summary line are fixed text.
     */
    private int events;

    private void print(String line) {
        System.out.println(line);
        events++;
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then; 0 runs only what is
     * already due, such as posted callbacks.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void run() throws Exception {
        // The runtime's start: the app's meta-data, the splash settings and the activity.
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("UNIAD_HW_APPID", "hw-media-1");
        meta.putString("UNIAD_SGM_APPID", "sgm-app-1");
        meta.putString("UNIAD_SGM_APPKEY", "sgm-key-1");
        // The meta-data must be in place before initAndroidResources, which reads it once; set
        // later, getMetaValue would not see it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // Set before anything reads settings through SP or AdUtil, which give null or the default
        // while it is null.
        DeviceInfo.sApplicationContext = app;
        AndroidResources.initAndroidResources(app);
        // Writes the same bundle name that ADHandler.get reads, so getSplashAdpId finds these
        // values before falling back to meta-data; commit writes synchronously.
        app.getSharedPreferences("_adio.dcloud.feature.ad.dcloud.ADHandler", Context.MODE_PRIVATE).edit()
                .putString("appid", "app-1").putString("adid", "ad-1").putString("bg", "#FFFFFF").commit();
        // setup takes the activity through create, start and resume before the cases use it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);

        contentPage();
        draw();
        splash("huawei", new AdHwHandler(), "slot-hw-1");
        splash("sigmob", new ADSMHandler(), "slot-sgm-1");
        csj("csj splash", new CSJSplashAOL(slot(), activity));
        csj("csj splash v2", new CSJSplashAOL2(slot(), activity));
        csj("csj reward video", new CSJRewardAOL(slot(), activity));
        csj("csj full-screen video", new CSJFullScreenVideoAOL(slot(), activity));
        splash("huawei, no slot id", new AdHwHandler(), "");
        // Polls at most 100 times with 10 ms sleeps, about one second, until four PointTime
        // entries exist; with fewer it goes on and prints what there is.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("PointTime").size() < 4; i++) {
            Thread.sleep(10);
        }
        for (ShadowLog.LogItem report : ShadowLog.getLogsForTag("PointTime")) {
            print("ad report: " + report.msg);
        }
        System.out.println("summary: " + events + " events from 2 components, 2 splash sources and 4 CSJ adapters");
    }

    /**
     * Gives each component its own instance whose event listener prints every event under name,
     * and leaves params out when they are null.
     */
    private WXSDKInstance weex(String name) {
        WXSDKInstance instance = new WXSDKInstance(activity);
        instance.setEventListener((component, type, params) -> print(name + ": " + type + (params == null ? "" : " " + params)));
        return instance;
    }

    private void contentPage() {
        WXSDKInstance instance = weex("content page");
        // The parent container and the component share the instance, so the component's events
        // reach the listener above.
        AdContentPageComponent page = new AdContentPageComponent(instance, new WXVContainer(instance, null, new BasicComponentData()), new BasicComponentData());
        root.addView(page.getHostView());
        // The empty id is set before the real one; whatever either call posts runs at the idle(0)
        // below.
        page.setId("");
        page.setId("1001");
        idle(0);
        page.hide();
        idle(0);
        page.show();
        // 15 s of looper time lets delayed work of the page run before its view is removed.
        idle(15000);
        root.removeView(page.getHostView());
    }

    private void draw() {
        WXSDKInstance instance = weex("draw");
        // The host's "ad" feature answers getDrawAd with a draw ad that renders into a plain view.
        DCDrawAOL ad = new DCDrawAOL() {
            DCDrawAOLListener listener;

            public void setDrawAdListener(DCDrawAOLListener listener) {
                this.listener = listener;
            }

            public void render() {
                listener.onRenderSuccess();
            }

            public View getDrawAdView(Activity a) {
                View view = new View(a);
                view.setOnClickListener(v -> listener.onClick());
                // onStart arrives 100 ms later on the main looper, which is why draw idles 100 ms
                // after the click.
                view.postDelayed(listener::onStart, 100);
                return view;
            }
        };
        // args must be an Object[] of at least three elements; only "getDrawAd" in the third slot
        // gets the ad, any other request gets null.
        IMgr feature = (type, action, args) -> "getDrawAd".equals(((Object[]) args)[2]) ? ad : null;
        // The nested lambdas are the IWebview and IFrameView, so webview, frame view and
        // obtainWindowMgr lead to feature; the registry holds the instance key weakly.
        WeexInstanceMgr.self().putWebview(instance, () -> () -> feature);
        DCAdDraw draw = new DCAdDraw(instance, new WXVContainer(instance, null, new BasicComponentData()), new BasicComponentData());
        root.addView(draw.getHostView());
        draw.setData("{\"__id\":\"draw-1\"}");
        // Reads the child count right after setData, so a render that finished synchronously shows
        // 1 here.
        print("draw: rendered " + draw.getHostView().getChildCount() + " ad view");
        draw.getHostView().getChildAt(0).performClick();
        idle(100);
        root.removeView(draw.getHostView());
    }

    /**
     * Sets the slot and pulls; only if the pull ends loaded does it show the splash, click its ad
     * and print the result.
     */
    private void splash(String name, ADBaseHandler handler, String slotId) {
        handler.setAdData("adpid-1", slotId);
        handler.pullAds(activity, "app-1", new ADBaseHandler.OnAdsRequestListener() {
            public void success(ADBaseHandler h) {
                print(name + ": pull success");
            }

            public void fail(ADBaseHandler h) {
                print(name + ": pull failed " + h.getResult());
            }
        });
        // Runs any load result the handler posted before its status is read.
        idle(0);
        // Status 1 means loaded; anything else, as in the empty slot id case, stops here after
        // whatever the pull listener printed.
        if (handler.getAdRequestStatus() != 1) {
            return;
        }
        // The callback only prints the end code and data and answers null.
        View view = handler.onCreateSplash(activity, "app-1", (code, data) -> {
            print(name + ": splash ended, code " + code + ", " + data);
            return null;
        });
        root.addView(view);
        // Both views are found by resource name through RInformation, since their ids come from
        // the app's resources.
        TextView bar = view.findViewById(RInformation.getInt(activity, "id", "ad_dcloud_name"));
        ViewGroup container = view.findViewById(RInformation.getInt(activity, "id", "ad_dcloud_splash_container"));
        print(name + ": splash shows its ad in the container (" + container.getChildCount() + " view), bottom bar '" + bar.getText() + "'");
        View ad = container.getChildAt(0);
        (ad instanceof ViewGroup ? ((ViewGroup) ad).getChildAt(0) : ad).performClick();
        // Gives delayed splash work up to 5 s of looper time before the result is read.
        idle(5000);
        print(name + ": result " + handler.getResult());
        root.removeView(view);
    }

    /**
     * Each call builds a fresh slot with only adpid set, so width and height are 0 and orientation
     * is 1.
     */
    private DCloudAdSlot slot() {
        return new DCloudAdSlot.Builder().adpid("adpid-1").build();
    }

    private void csj(String name, DCBaseAOLLoader loader) {
        // One object serves as both the load listener and the video callback, so every adapter
        // event prints under name.
        class Printer implements AOLLoader.RewardVideoAdInteractionListener, DCBaseAOLLoader.LoadListener {
            public void onLoaded(DCBaseAOLLoader l) {
                print(name + ": loaded, valid " + l.isValid());
            }

            public void onLoadFail(int code, String message) {
                print(name + ": load failed " + code + " " + message);
            }

            public void onShow() {
                print(name + ": show");
            }

            public void onClick() {
                print(name + ": click");
            }

            public void onClose() {
                print(name + ": close");
            }

            public void onVideoPlayEnd() {
                print(name + ": video played to its end");
            }

            public void onSkip() {
                print(name + ": skip");
            }

            public void onShowError(int code, String message) {
                print(name + ": show error " + code + " " + message);
            }

            public void onReward(JSONObject reward) {
                print(name + ": reward " + reward);
            }
        }
        Printer printer = new Printer();
        // Slot id and init come first and both listeners before load, so the load result is not
        // dropped; the show calls come last.
        loader.setSlotId("code-1");
        loader.init("csj-app-1", null);
        loader.setLoadListener(printer);
        loader.setVideoAdCallback(printer);
        loader.load();
        idle(0);
        FrameLayout container = new FrameLayout(activity);
        root.addView(container);
        // Both show forms are called; the base versions do nothing, so only the one the adapter
        // overrides acts.
        loader.showIn(container);
        loader.show(activity);
        idle(0);
        // Clicks only when the adapter put a view into the container.
        if (container.getChildCount() > 0) {
            container.getChildAt(0).performClick();
        }
        idle(15000);
        root.removeView(container);
    }
}
