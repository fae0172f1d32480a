/*
 * Answers whether personalised ads are on by delegating to AdUtil.
 */
package io.dcloud.feature.ad.utils;

import android.content.Context;

import io.dcloud.sdk.core.util.AdUtil;

public class AdUtils {
    public static boolean isPersonalAdEnable(Context context) {
        return AdUtil.getPersonalAd(context);
    }
}
