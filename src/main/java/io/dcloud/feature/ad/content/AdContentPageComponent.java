/*
 * Hosts a content-feed page from the ad SDK as a Weex component, inside a RelativeLayout host
 * view. Setting the "adpid" prop runs the whole flow: it checks the environment, loads the page,
 * and registers video callbacks. It then attaches the returned Fragment into the host view by its
 * generated id. Every result reaches JavaScript as a Weex event posted through mainHandler, so SDK
 * callbacks from any thread are delivered on the main looper. hide() and show() only act once a
 * load has stored contentFragment.
 */
package io.dcloud.feature.ad.content;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.CSSConstants;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXViewUtils;

import io.dcloud.common.util.PdrUtil;
import io.dcloud.sdk.core.api.ContentPage;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.v2.contentPage.DCContentPage;
import io.dcloud.sdk.core.v2.contentPage.DCContentPageLoadListener;
import io.dcloud.sdk.core.v2.contentPage.DCContentPageVideoListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Weex component whose host view is a RelativeLayout that acts as the fragment container.
 */
public class AdContentPageComponent extends WXComponent<RelativeLayout> {

    /**
     * Bound to the main looper of the parent's context; fireEvent(int,String), event() and the
     * "load" notification all post through it.
     */
    private Handler mainHandler;
    public AdContentPageComponent(WXSDKInstance instance,
                                  WXVContainer parent,
                                  BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        mainHandler = new Handler(parent.getContext().getMainLooper());
        // Only an axis the layout leaves undefined is overwritten, with screen width or
        // full-screen height, so an unsized tag fills the screen.
        setContentBoxMeasurement(new ContentBoxMeasurement() {
            @Override
            public void measureInternal(float width, float height, int widthMeasureMode, int heightMeasureMode) {
                if(CSSConstants.isUndefined(width)){
                    mMeasureWidth = WXViewUtils.getScreenWidth(getInstance().getContext());
                }

                if(CSSConstants.isUndefined(height)){
                    mMeasureHeight = WXViewUtils.getFullScreenHeight(getInstance().getContext());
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

    /**
     * Null until a load succeeds; written in onContentPageLoad and read by hide() and show().
     */
    private Fragment contentFragment;
    /**
     * Each call starts a fresh DCContentPage load; earlier fragments are not removed here.
     */
    @WXComponentProp(name = "adpid")
    public void setId(String adpid) {
        // The class probe runs first, so without that SDK no load is tried and JS gets error code
        // -5050.
        try {
            Class.forName("com.kwad.sdk.api.KsContentPage");
        }catch (ClassNotFoundException e){
            fireEvent(-5050,"当前环境没有快手内容联盟SDK");
            return;
        }
        // An empty adpid reports -5001 with an empty message.
        if (PdrUtil.isEmpty(adpid)) {
            fireEvent(-5001, "");
            return;
        }

        // With a null context nothing is loaded and no event fires; a non-null context is cast to
        // Activity and must be one.
        if (getContext() != null) {
            DCContentPage contentPage = new DCContentPage((Activity) getContext());
            contentPage.load(new DCloudAdSlot.Builder().adpid(adpid).build(), new DCContentPageLoadListener() {
                @Override
                public void onContentPageLoad() {
                    // The video listener is attached only after the load succeeds. Each callback
                    // sends the item's id, type and duration under "detail", using the callback's
                    // name as the event type.
                    contentPage.setContentPageVideoListener(new DCContentPageVideoListener() {
                        @Override
                        public void onStart(ContentPage.ContentPageItem item) {
                            Map<String,Object> params = new HashMap<>();
                            Map<String,Object> detail = new HashMap<>();
                            detail.put("",item.getId());
                            detail.put("type",item.getType());
                            detail.put("duration",item.getDuration());
                            params.put("detail",detail);
                            event("start",params);
                        }

                        @Override
                        public void onPause(ContentPage.ContentPageItem item) {
                            Map<String,Object> params = new HashMap<>();
                            Map<String,Object> detail = new HashMap<>();
                            detail.put("",item.getId());
                            detail.put("type",item.getType());
                            detail.put("duration",item.getDuration());
                            params.put("detail",detail);
                            event("pause",params);
                        }

                        @Override
                        public void onResume(ContentPage.ContentPageItem item) {
                            Map<String,Object> params = new HashMap<>();
                            Map<String,Object> detail = new HashMap<>();
                            detail.put("",item.getId());
                            detail.put("type",item.getType());
                            detail.put("duration",item.getDuration());
                            params.put("detail",detail);
                            event("resume",params);
                        }

                        @Override
                        public void onComplete(ContentPage.ContentPageItem item) {
                            Map<String,Object> params = new HashMap<>();
                            Map<String,Object> detail = new HashMap<>();
                            detail.put("",item.getId());
                            detail.put("type",item.getType());
                            detail.put("duration",item.getDuration());
                            params.put("detail",detail);
                            event("complete",params);
                        }

                        // Errors also carry the item's error code and message.
                        @Override
                        public void onError(ContentPage.ContentPageItem item) {
                            Map<String,Object> params = new HashMap<>();
                            Map<String,Object> detail = new HashMap<>();
                            detail.put("",item.getId());
                            detail.put("type",item.getType());
                            detail.put("duration",item.getDuration());
                            detail.put("code",item.getErrorCode());
                            detail.put("message",item.getErrorMsg());
                            params.put("detail",detail);
                            event("error",params);
                        }
                    });
                    // The fragment is added into the host view's generated id;
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state.
                    contentFragment = contentPage.getContentPage();
                    try {
                        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(getHostView().getId(),contentFragment).commitAllowingStateLoss();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fireEvent("load");
                            }
                        });
                    }catch (Exception e){
                        fireEvent(-5051,"");
                    }
                }

                // Load failures pass the SDK's code and format text through as the error message;
                // ext is ignored.
                @Override
                public void onError(int code, String format, JSONArray ext) {
                    fireEvent(code,format);
                }
            });
        }
    }

    /**
     * The generated id is required, because the fragment transaction in setId targets this
     * container by id.
     */
    @Override
    protected RelativeLayout initComponentHostView(Context context) {
        RelativeLayout wrapper = new RelativeLayout(context);
        wrapper.setId(View.generateViewId());
        return wrapper;
    }

    /**
     * Always emits an "error" event; the detail holds the code and message, for example code -5001
     * with message "".
     */
    private void fireEvent(int code, String message) {
        Map<String,Object> params = new HashMap<>();
        Map<String,Object> detail = new HashMap<>();
        detail.put("code",code);
        detail.put("message",message);
        params.put("detail",detail);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fireEvent("error",params);
            }
        });
    }

    /**
     * The detail parameter is already the full params map, with its own "detail" key, and it is
     * passed unchanged.
     */
    private void event(String type,Map<String,Object> detail){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fireEvent(type,detail);
            }
        });
    }

    /**
     * Does nothing before a successful load; afterwards it casts the context to FragmentActivity,
     * as setId does.
     */
    @JSMethod
    public void hide(){
        if(contentFragment!=null) {
        	((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().hide(contentFragment).commitAllowingStateLoss();
        }
    }

    @JSMethod
    public void show(){
        if(contentFragment!=null) {
        	((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().show(contentFragment).commitAllowingStateLoss();
        }
    }
}
