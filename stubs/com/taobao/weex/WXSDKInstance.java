/* Stand-in for the Weex SDK (not the real one; see README): a page instance that hands its components' events to the host. */
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;

public class WXSDKInstance {
    public interface OnEventListener {
        void onEvent(WXComponent<?> component, String type, Map<String, Object> params);
    }

    private final Context context;
    private OnEventListener eventListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Events go to the host listener here, while Weex's fireEvent sends them to the page's
     * JavaScript.
     */
    public void fireEvent(WXComponent<?> component, String type, Map<String, Object> params) {
        if (eventListener != null) {
            eventListener.onEvent(component, type, params);
        }
    }
}
