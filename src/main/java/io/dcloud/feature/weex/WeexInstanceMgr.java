/*
 * Maps each Weex instance to the IWebview registered for it, in one shared registry reached
 * through self().
 */
package io.dcloud.feature.weex;

import com.taobao.weex.WXSDKInstance;

import io.dcloud.common.DHInterface.IWebview;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The webview that the host registered for each Weex instance.
 */
public class WeexInstanceMgr {
    private static final WeexInstanceMgr instance = new WeexInstanceMgr();
    /**
     * Weak keys: an entry goes away once its instance is no longer referenced elsewhere.
     */
    private final Map<WXSDKInstance, IWebview> webviews = new WeakHashMap<>();

    public static WeexInstanceMgr self() {
        return instance;
    }

    public void putWebview(WXSDKInstance wxInstance, IWebview webview) {
        webviews.put(wxInstance, webview);
    }

    public IWebview findWebview(WXSDKInstance wxInstance) {
        // Null for an instance never registered or already collected.
        return webviews.get(wxInstance);
    }
}
