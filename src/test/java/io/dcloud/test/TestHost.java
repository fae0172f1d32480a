/*
 * Shared setup for the Robolectric tests. start writes manifest meta-data for the app package,
 * points the host's DeviceInfo and AndroidResources at the test application, and returns a set-up
 * activity. put and splash write the SharedPreferences that host code reads; requestListener turns
 * splash request answers into strings; idle advances the paused main looper. Settings must be
 * written before the code under test reads them.
 */
package io.dcloud.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host runtime's start for a test: the application context, the manifest meta-data
 * (key, value pairs) and a resumed activity.
 */
public final class TestHost {
    public static FragmentActivity start(String... meta) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // meta must come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < meta.length; i += 2) {
            metaData.putString(meta[i], meta[i + 1]);
        }
        // Replaces the whole meta-data bundle, so keys from an earlier start are dropped.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        DeviceInfo.sApplicationContext = app;
        AndroidResources.initAndroidResources(app);
        // setup() takes the activity through create, start and resume, so tests get a live
        // activity.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Stores a setting in the host's SharedPreferences bundle.
     */
    public static void put(String bundle, String key, Object value) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(bundle, Context.MODE_PRIVATE).edit();
        // Only Boolean and String are handled; any other value type fails the String cast.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit writes synchronously, so the value is readable as soon as put returns.
        editor.commit();
    }

    public static void splash(String key, String value) {
        // Splash settings such as adid, appid, img and bg are stored in this bundle.
        put("_adio.dcloud.feature.ad.dcloud.ADHandler", key, value);
    }

    /**
     * A splash request listener that records "success" or "fail " and the failure code.
     */
    public static ADBaseHandler.OnAdsRequestListener requestListener(List<String> answers) {
        return new ADBaseHandler.OnAdsRequestListener() {
            @Override
            public void success(ADBaseHandler handler) {
                answers.add("success");
            }

            @Override
            public void fail(ADBaseHandler handler) {
                // The code is read from the handler's result JSON; a missing code prints as 0.
                answers.add("fail " + handler.getResult().optInt("code"));
            }
        };
    }

    /**
     * Runs the main looper's tasks that are due within ms.
     */
    public static void idle(long ms) {
        // Looper time moves forward by ms, so tasks delayed up to ms run; idle(0) runs only the
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
