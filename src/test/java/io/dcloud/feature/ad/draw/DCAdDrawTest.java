/*
 * Robolectric tests for DCAdDraw, the Weex component that shows a draw ad obtained from the host.
 * setUp binds to the instance's webview an IMgr that answers only the FeatureMgr action 10 call
 * naming feature "ad" and method "getDrawAd", returning one of two fake ads chosen by the id
 * inside the call's arguments. Each test feeds JSON through setData and checks which ad view the
 * host view holds and which events reach the instance's listener.
 */
package io.dcloud.feature.ad.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.common.DHInterface.IMgr;
import io.dcloud.feature.weex.WeexInstanceMgr;
import io.dcloud.sdk.core.v2.draw.DCDrawAOL;
import io.dcloud.sdk.core.v2.draw.DCDrawAOLListener;
import io.dcloud.test.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DCAdDrawTest {
    private FragmentActivity activity;
    private WXSDKInstance instance;
    private DCAdDraw draw;
    private final List<String> events = new ArrayList<>();
    private final DrawAd ad = new DrawAd();
    private final DrawAd nextAd = new DrawAd();

    /**
     * The host's draw ad: it renders at once into a plain view.
     */
    private static final class DrawAd implements DCDrawAOL {
        /**
         * These fields are package-visible so the tests can fire SDK callbacks and click the
         * rendered view directly.
         */
        DCDrawAOLListener listener;
        View view;

        public void setDrawAdListener(DCDrawAOLListener listener) {
            this.listener = listener;
        }

        public void render() {
            // Rendering succeeds synchronously, so the success callback arrives while render() is
            // still running.
            listener.onRenderSuccess();
        }

        public View getDrawAdView(Activity activity) {
            view = new View(activity);
            view.setOnClickListener(v -> listener.onClick());
            return view;
        }
    }

    @Before
    public void setUp() {
        activity = TestHost.start();
        instance = new WXSDKInstance(activity);
        instance.setEventListener((c, type, params) -> events.add(type));
        draw = new DCAdDraw(instance, new WXVContainer(instance, null, new BasicComponentData()), new BasicComponentData());
        // The args are an Object[]: index 1 holds the feature name, 2 the method, and 3 a further
        // array whose index 1 is the ad id. Any other call or id yields null, which the component
        // must treat as no ad.
        IMgr feature = (type, action, args) -> {
            Object[] call = (Object[]) args;
            boolean known = type == IMgr.MgrType.FeatureMgr && action == 10 && "ad".equals(call[1])
                    && "getDrawAd".equals(call[2]);
            Object id = ((Object[]) call[3])[1];
            return !known ? null : "draw-1".equals(id) ? ad : "draw-3".equals(id) ? nextAd : null;
        };
        // The webview is bound through nested lambdas that end in this manager; a later putWebview
        // with null removes the binding.
        WeexInstanceMgr.self().putWebview(instance, () -> () -> feature);
    }

    @Test
    public void drawAdFromHostFeatureRendersAndForwardsEvents() {
        draw.setData("{\"__id\":\"draw-1\"}");
        // setData installs the ad's view synchronously as the host view's first child.
        assertSame(ad.view, draw.getHostView().getChildAt(0));
        ad.view.performClick();
        ad.listener.onStart();
        ad.listener.onEnd();
        // A click is forwarded as "adclicked", while start and end keep their own names.
        assertEquals(List.of("adclicked", "start", "end"), events);

        draw.setData("{\"__id\":\"draw-3\"}");
        // A second ad replaces the first rather than stacking, so exactly one child remains.
        assertEquals(1, draw.getHostView().getChildCount());
        assertSame(nextAd.view, draw.getHostView().getChildAt(0));
    }

    @Test
    public void emptyDataUnknownIdOrNoWebviewLeaveViewUnchanged() {
        // Empty data, JSON without __id, an id the manager does not know, and a known id with no
        // webview bound each leave the host view empty.
        draw.setData("");
        draw.setData("{}");
        draw.setData("{\"__id\":\"draw-2\"}");
        WeexInstanceMgr.self().putWebview(instance, null);
        draw.setData("{\"__id\":\"draw-1\"}");
        assertEquals(0, draw.getHostView().getChildCount());
    }

    @Test
    public void unstyledSizeFillsScreen() {
        ContentBoxMeasurement box = draw.getContentBoxMeasurement();
        // With neither size styled, width and height both fall back to the screen.
        box.measure(Float.NaN, Float.NaN);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, box.getWidth(), 0);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, box.getHeight(), 0);
    }
}
