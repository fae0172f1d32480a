/*
 * Robolectric tests for the Weex content-page ad component. Each test builds the component in a
 * fresh WXSDKInstance whose event listener records every fired event as text, then drives it
 * through setId, hide and show, or measurement, and compares the recorded list. An event with
 * params is recorded as its type followed by its "detail" map, so expected strings carry both the
 * event name and its fields.
 */
package io.dcloud.feature.ad.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import io.dcloud.test.TestHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdContentPageComponentTest {
    private FragmentActivity activity;
    private AdContentPageComponent component;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = TestHost.start();
        WXSDKInstance instance = new WXSDKInstance(activity);
        // The detail map is copied into a TreeMap so keys print sorted and the expected strings do
        // not depend on hash order.
        instance.setEventListener((c, type, params) ->
                events.add(params == null ? type : type + " " + new TreeMap<>((Map<?, ?>) params.get("detail"))));
        component = new AdContentPageComponent(instance, new WXVContainer(instance, null, new BasicComponentData()), new BasicComponentData());
        // The host view becomes the content view, which lets the test check below that the loaded
        // fragment's view is its direct child.
        activity.setContentView(component.getHostView());
    }

    @Test
    public void contentPageLoadsIntoViewAndReportsPlayback() {
        component.setId("1001");
        // idle(0) runs main-looper tasks already due, which is enough for the fragment to be added
        // and for load and start to be recorded.
        TestHost.idle(0);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertSame(component.getHostView(), page.getView().getParent());
        String item = "{=1001-1, duration=15000, type=1}";
        assertEquals(List.of("load", "start " + item), events);

        component.hide();
        TestHost.idle(0);
        assertTrue(page.isHidden());
        component.show();
        // 15000 ms of looper time matches the item's duration of 15000, so the item plays out and
        // complete follows resume.
        TestHost.idle(15000);
        assertFalse(page.isHidden());
        assertEquals(List.of("load", "start " + item, "pause " + item, "resume " + item, "complete " + item), events);
    }

    @Test
    public void emptyAdpidAndLoadErrorsFireErrorEvents() {
        // Both errors are recorded in call order: the empty id gives -5001 with an empty message,
        // and "abc" gives 40003 naming the bad id.
        component.setId("");
        component.setId("abc");
        TestHost.idle(0);
        assertEquals(List.of("error {code=-5001, message=}",
                "error {code=40003, message=invalid content place id: abc}"), events);
    }

    @Test
    public void unstyledSizeTakesScreen() {
        ContentBoxMeasurement box = component.getContentBoxMeasurement();
        // NaN width means no styled width, so the box takes the screen width, while the given
        // height of 300 is kept.
        box.measure(Float.NaN, 300);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, box.getWidth(), 0);
        assertEquals(300, box.getHeight(), 0);
    }
}
