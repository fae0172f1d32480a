/*
 * Looks up splash configuration: source keys from manifest meta-data, the splash setting from the
 * host's stored settings with meta-data as fallback, and the app's icon and label.
 */
package io.dcloud.feature.gg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.gg.dcloud.ADHandler;
import io.dcloud.sdk.core.util.LoadAppUtils;

public class AdSplashUtil {
    /**
     * The ad source's app id or key, from the manifest meta-data named metaName.
     */
    public static String getAppKey(String metaName, String provider) {
        // provider plays no part in the lookup; only metaName does.
        return AndroidResources.getMetaValue(metaName);
    }

    public static String getAppKey2(String metaName, String provider) {
        return getAppKey(metaName, provider);
    }

    /**
     * The host's stored splash setting under spKey, else the manifest meta-data named metaName.
     */
    public static String getSplashAdpId(String spKey, String metaName) {
        String value = ADHandler.get(spKey);
        // A stored empty string counts as unset: with "" stored, the meta-data value is returned
        // instead.
        return PdrUtil.isEmpty(value) ? AndroidResources.getMetaValue(metaName) : value;
    }

    public static Drawable getApplicationIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static String getApplicationName(Context context) {
        return LoadAppUtils.getAppName(context);
    }
}
