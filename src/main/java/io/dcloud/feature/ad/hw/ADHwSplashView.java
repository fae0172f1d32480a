/*
 * Full-screen splash container for an HMS splash ad, with a bottom bar showing either an image
 * from the bundle settings or the app's own icon and name. The handler places the loaded
 * SplashView in the inner container, and that call also registers this view for activity lifecycle
 * callbacks, so the ad pauses and resumes with the host activity. onFinishShow tears everything
 * down: it reports once to the callback, destroys the ad view, empties the container and
 * unregisters the callbacks. It runs when the host activity starts, when the ad is dismissed after
 * a good load, or from onWillCloseSplash under its time rule.
 */
package io.dcloud.feature.ad.hw;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.splash.SplashView;

import io.dcloud.RInformation;
import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.PlatformUtil;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.gg.AdSplashUtil;
import io.dcloud.feature.internal.splash.ISplash;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ADHwSplashView extends FrameLayout implements ISplash, Application.ActivityLifecycleCallbacks{
    public FrameLayout container;
    public SplashView splashView;
    /**
     * Set when loading failed or timed out; the handler then skips onFinishShow when the ad is
     * dismissed.
     */
    private boolean isSplashFail = false;
    public String appid;
    public ICallBack mCallBack;
    /**
     * Time of the ad request in milliseconds, set by the handler; onWillCloseSplash measures
     * elapsed time from it.
     */
    private long pullTime;
    private Activity mainActivity;
    public View bottomIcon;
    public ADHwSplashView(Activity context) {
        super(context);
        mainActivity=context;
        initView(context);
    }
    private void initView(Activity context) {
        // Layout and view ids are resolved by name at runtime through RInformation, so the
        // packaged layout must define ad_dcloud_splash and the ids used below.
        View adRoot = LayoutInflater.from(context).inflate(RInformation.getInt(context,"layout","ad_dcloud_splash"),null);
        adRoot.setBackgroundColor(getBgColor());
        addView(adRoot);
        container = (FrameLayout) adRoot.findViewById(RInformation.getInt(context,"id","ad_dcloud_splash_container"));
        Drawable icon = getIcon();
        bottomIcon= adRoot.findViewById(RInformation.getInt(context,"id","ad_dcloud_splash_bottom_bar"));
        ImageView singleIcon= (ImageView) findViewById(RInformation.getInt(context,"id","ad_dcloud_icon_single"));
        // With no custom image, the small app icon and the app name are shown. With one, only the
        // single image is shown and the name and small icon are hidden.
        if(icon==null){
            singleIcon.setVisibility(View.GONE);
            ImageView iconView = (ImageView) findViewById(RInformation.getInt(context, "id","ad_dcloud_icon"));
            iconView.setImageDrawable(AdSplashUtil.getApplicationIcon(context));
            ((TextView) findViewById(RInformation.getInt(context, "id","ad_dcloud_name"))).setText(AdSplashUtil.getApplicationName(context));
        }
        else {
            singleIcon.setVisibility(View.VISIBLE);
            singleIcon.setImageDrawable(icon);
            findViewById(RInformation.getInt(context, "id","ad_dcloud_name")).setVisibility(View.GONE);
            findViewById(RInformation.getInt(context, "id","ad_dcloud_icon")).setVisibility(View.GONE);
        }

    }
    /**
     * An ad view that sits in another parent is moved here and replaces the container's content.
     * One already in this container is not added again, and a detached one is appended. The
     * lifecycle callbacks are registered on each call.
     */
    public void addSplash(SplashView splash) {
        if(splash.getParent()!=null){
            if(!splash.getParent().equals(container)){
                ((ViewGroup)splash.getParent()).removeView(splash);
                container.removeAllViews();
                splashView=splash;
                container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }else{
            splashView=splash;
            container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mainActivity.getApplication().registerActivityLifecycleCallbacks(this);
    }
    public String get(String key) {
        // Settings come from a shared bundle keyed by the ad handler name; AdHwHandler reads appid
        // and adid from the same store.
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler",key);
    }

    public int getBgColor() {
        return PdrUtil.stringToColor(get("bg"));
    }

    public Drawable getIcon() {

        // "img" may be an absolute device path, decoded directly if the file exists, or any other
        // path opened through PlatformUtil. A read or decode failure yields null, and initView
        // then falls back to the app icon and name.
        String value=get("img");
        Bitmap bitmap=null;
        if(!TextUtils.isEmpty(value)) {
            if(!PdrUtil.isDeviceRootDir(value)){
                try (InputStream in = PlatformUtil.getInputStream(value, 0)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                }
            }else{
                File file = new File(value);
                if(file.exists()){
                    bitmap = BitmapFactory.decodeFile(value);
                }
            }
        }
        if (bitmap!=null){
            return new BitmapDrawable(bitmap);
        }
        return null;
    }

    public boolean isSplashLoadFail() {
        return isSplashFail;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only events for the activity this view was built with are handled; events from other
        // activities are ignored. A start of that activity ends the splash and reports to the
        // callback.
        if(activity.equals(getContext())) {
            onFinishShow();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(activity.equals(getContext())) {
            if(splashView!=null) {
                splashView.resumeView();
            }
        }
        
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity.equals(getContext())) {
            if(splashView!=null) {
                splashView.pauseView();
            }
        }
        
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    public void setCallBack(ICallBack callBack) {
        mCallBack=callBack;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

    }

    @Override
    public void setNameText(String text) {

    }

    public void onWillCloseSplash() {
        //模拟超过3秒不展示启动页直接关闭逻辑
        if(System.currentTimeMillis()-pullTime>=3000&&container.getChildCount()==0){
            onFinishShow();
        }
    }

    public void onFinishShow() {
        // mCallBack is cleared after the first report, so later calls still tidy up but do not
        // report again. The callback receives code 1 and the appid.
        if(mCallBack!=null){
            mCallBack.onCallBack(1, appid);
            mCallBack=null;
        }
        if(splashView!=null) {
            splashView.destroyView();
            splashView=null;
        }
        if(container!=null) {
            container.removeAllViews();
        }
        mainActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    public void setPullTime(long pullTime) {
        this.pullTime = pullTime;
    }

    public void setSplashFail() {
        isSplashFail=true;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
