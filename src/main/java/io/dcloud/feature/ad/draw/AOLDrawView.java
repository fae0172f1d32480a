/*
 * Hosts a draw-style feed ad inside a Weex component's view and relays the ad's playback events to
 * that component as Weex events. setData registers this view as the ad's listener and starts
 * rendering. onRenderSuccess then fetches the ad view and places it full size as the only child.
 * Click, start, pause, resume and end each fire a matching event on the component, while render
 * failure, show, show error and close are ignored.
 */
package io.dcloud.feature.ad.draw;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taobao.weex.ui.component.WXComponent;

import io.dcloud.sdk.core.v2.draw.DCDrawAOL;
import io.dcloud.sdk.core.v2.draw.DCDrawAOLListener;

public class AOLDrawView extends RelativeLayout implements DCDrawAOLListener {
	DCDrawAOL adEntry;
	WXComponent component;
	View adView;
	public AOLDrawView(Context context, WXComponent component) {
		super(context);
		this.component = component;
	}
	public void setData(DCDrawAOL adEntry){
		// Passing the same ad object again does nothing, so a repeated data prop does not
		// re-render. A new ad clears the cached view so that onRenderSuccess fetches a fresh one.
		if(adEntry!=null&&this.adEntry!=adEntry){
			this.adEntry = adEntry;
			adView = null;
		 	adEntry.setDrawAdListener(this);
			adEntry.render();
		}
	}
	
	@Override
	public void onRenderFail() {
		
	}

	@Override
	public void onRenderSuccess() {
		 if(adView==null&&adEntry!=null){
			 // The cast requires the host context to be an Activity. The view is fetched once per
			 // ad and then reused.
			 adView = adEntry.getDrawAdView((Activity)getContext());
		 }
		if (adView != null) {
            // Clearing first keeps exactly one ad view as the child, even when rendering succeeds
            // more than once for the same ad.
            removeAllViews();
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(adView, lp);
        }
	}

	@Override
	public void onClick() {
		if(component!=null){
			component.fireEvent("adclicked");
		}
	}

	@Override
	public void onClosed(String closedListenerKey) {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onShowError() {
	}

	@Override
	public void onStart() {
		if(component!=null){
			component.fireEvent("start");
		}
	}

	@Override
	public void onPause() {
		if(component!=null){
			component.fireEvent("pause");
		}
	}

	@Override
	public void onResume() {
		if(component!=null){
			component.fireEvent("resume");
		}
	}

	@Override
	public void onEnd() {
		if(component!=null){
			component.fireEvent("end");
		}
	}

}
