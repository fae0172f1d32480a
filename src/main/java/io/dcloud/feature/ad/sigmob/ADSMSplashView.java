/*
 * A FrameLayout that inflates the splash layout and holds the ad inside its container. Its
 * background color and branding come from stored ad settings. The bottom bar shows either a custom
 * image or the app's icon and name. onFinishShow reports the end of the splash through a one-shot
 * callback, and onWillCloseSplash triggers it only once enough time has passed and no ad is on
 * screen.
 */
package io.dcloud.feature.ad.sigmob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ADSMSplashView extends FrameLayout implements ISplash {
    public ICallBack mCallBack;
    public String appid;
    public FrameLayout container;
    public View bottomIcon;
    private long pullTime;

    public ADSMSplashView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and added afterwards, so it fills this
        // FrameLayout.
        View adRoot = LayoutInflater.from(getContext()).inflate(RInformation.getInt(getContext(), "layout", "ad_dcloud_splash"), null);
        adRoot.setBackgroundColor(getBgColor());
        addView(adRoot);
        container = (FrameLayout) adRoot.findViewById(RInformation.getInt(getContext(), "id", "ad_dcloud_splash_container"));
        Drawable icon = getIcon();
        bottomIcon = adRoot.findViewById(RInformation.getInt(getContext(), "id", "ad_dcloud_splash_bottom_bar"));
        // This lookup on the view itself works only because adRoot was added as a child above.
        ImageView singleIcon = (ImageView) findViewById(RInformation.getInt(getContext(), "id", "ad_dcloud_icon_single"));
        // With no custom image, the single-icon view is hidden and the app icon and name are
        // shown. Otherwise the image replaces both.
        if (icon == null) {
            singleIcon.setVisibility(View.GONE);
            ImageView iconView = (ImageView) findViewById(RInformation.getInt(getContext(), "id", "ad_dcloud_icon"));
            iconView.setImageDrawable(AdSplashUtil.getApplicationIcon(getContext()));
            TextView textView = (TextView) findViewById(RInformation.getInt(getContext(), "id", "ad_dcloud_name"));
            textView.setText(AdSplashUtil.getApplicationName(getContext()));
        } else {
            singleIcon.setVisibility(View.VISIBLE);
            singleIcon.setImageDrawable(icon);
            findViewById(RInformation.getInt(getContext(), "id", "ad_dcloud_name")).setVisibility(View.GONE);
            findViewById(RInformation.getInt(getContext(), "id", "ad_dcloud_icon")).setVisibility(View.GONE);
        }
    }

    public String get(String key) {
        // All settings are read from the same bundle the handler uses for appid and adid.
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", key);
    }

    public int getBgColor() {
        // A result of -1 falls back to white.
        int bg = PdrUtil.stringToColor(get("bg"));
        return bg == -1 ? Color.WHITE : bg;
    }

    /**
     * Returns null when "img" is empty, cannot be read, or does not decode, and initView then
     * shows the app icon and name instead.
     */
    public Drawable getIcon() {
        String img = get("img");

        Bitmap image = null;
        if (!TextUtils.isEmpty(img)) {
            // A path outside the device root directory is opened through PlatformUtil as an app
            // resource, and try-with-resources closes the stream. An IOException leaves image
            // null.
            if (!PdrUtil.isDeviceRootDir(img)) {
                try (InputStream bis = PlatformUtil.getInputStream(img, 0)) {
                    image = BitmapFactory.decodeStream(bis);
                } catch (IOException e) {
                }
            } else {
                // A path on the device is decoded only if the file exists.
                File f = new File(img);
                if (f.exists()) {
                    image = BitmapFactory.decodeFile(img);
                }
            }
        }
        if (image != null) {
            return new BitmapDrawable(image);
        }
        return null;
    }

    public boolean isSplashLoadFail() {
        return false;
    }

    public void setCallBack(ICallBack callBack) {
        mCallBack = callBack;

    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * 描述:闪屏显示结束回调通知
     */
    public void onFinishShow() {
        if (mCallBack != null) {
            mCallBack.onCallBack(1, appid);
            mCallBack = null;
        }
        if (container != null) {
            // Removing the ad views leaves the container empty.
            container.removeAllViews();
        }

    }

    @Override
    public void setNameText(String text) {
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

    }

    public void setPullTime(long pullTime) {
        this.pullTime = pullTime;
    }

    public void onWillCloseSplash() {
        // For example, with a pull at time T, a call at T+3000 does nothing. A call at T+5000 with
        // no ad in the container finishes the splash.
        if (System.currentTimeMillis() - pullTime >= 4500L && container.getChildCount() == 0) {
            onFinishShow();
        }
    }
}
