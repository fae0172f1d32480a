/*
 * Weex component that shows a draw ad in an AOLDrawView host. When the data prop arrives as a JSON
 * string, it takes the __id field and asks the feature manager of the page's webview for the
 * matching ad object through the "ad"/"getDrawAd" request. It then hands that object to the host
 * view to render. Its measurement supplies the screen width and full-screen height for any
 * dimension the layout leaves undefined.
 */
package io.dcloud.feature.ad.draw;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.CSSConstants;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXViewUtils;

import io.dcloud.common.DHInterface.IMgr;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.weex.WeexInstanceMgr;
import io.dcloud.sdk.core.v2.draw.DCDrawAOL;

public class DCAdDraw extends WXComponent<AOLDrawView> {
	public DCAdDraw(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
		super(instance, parent, basicComponentData);
		setContentBoxMeasurement(new ContentBoxMeasurement() {
            @Override
            public void measureInternal(float width, float height, int widthMode, int heightMode) {
                // Only undefined dimensions are set here; a width or height the layout already
                // gives is left unchanged by this method.
                if (CSSConstants.isUndefined(width)) {
                      mMeasureWidth = WXViewUtils.getScreenWidth(DCAdDraw.this.getInstance().getContext());
                }

                if (CSSConstants.isUndefined(height)) {
                      mMeasureHeight = WXViewUtils.getFullScreenHeight(DCAdDraw.this.getInstance().getContext());
                }
            }

            @Override
            public void layoutBefore() {

            }

            @Override
            public void layoutAfter(float width, float height) {

            }

        });
	}

	@Override
	protected AOLDrawView initComponentHostView(Context context) {
		return new AOLDrawView(context,this);
	}
	
	@WXComponentProp(name = "data")
	public void setData(final String data) {
        // Null or empty strings are ignored. A non-empty string that parses to null or to an empty
        // object also does nothing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObjectData = JSON.parseObject(data);
		if (jsonObjectData != null && !jsonObjectData.isEmpty()) {
			IWebview iWebview = WeexInstanceMgr.self().findWebview(getInstance());
		    Object object = null;
			if ( iWebview != null) {
				// The nested array carries the frame view and the __id from the data; the
				// manager's return value is the ad object, or null if none is found.
				object = iWebview.obtainFrameView().obtainWindowMgr().processEvent(IMgr.MgrType.FeatureMgr, 10, new Object[]{iWebview, "ad", "getDrawAd", new Object[]{
						iWebview.obtainFrameView(),
						jsonObjectData.getString("__id")}});
			}
			// With no webview or no ad found, the host view keeps whatever it showed before. The
			// cast expects the manager to return a DCDrawAOL.
			if (object == null) {
				return;
			}
			getHostView().setData((DCDrawAOL) object);
        }
         
	}
}
