/*
 * Builds a map of custom values for the bytedance ad SDK; NM_getCustomInfo is the only method that
 * does real work, and the other NM_ methods do nothing or return null. It first uses the
 * candidates from NM_ssSign_L to find the SDK's DexClassLoader through reflection. Through that
 * loader it loads the NM_ssSign candidates and stores the first value a singleton method returns.
 * If no value was stored, a random number takes its place, and then the SDK and plugin versions
 * are added. Every name passes through PdrUtil.dealString, and any reflection failure is
 * swallowed, so the method falls back instead of throwing.
 */
package io.dcloud.feature.ad.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import dalvik.system.DexClassLoader;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.util.PdrUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NMTTSec {

    /**
     * No-op; NM_pullSg and NM_pullVer below always return null and NM_reportNow does nothing.
     */
    public void NM_setParams(String params) {

    }

    public String NM_pullSg() {
        return null;
    }

    public String NM_pullVer(String sgParams) {
        return null;
    }

    public void NM_reportNow(String sg) {

    }

    public Map<String, Object> NM_getCustomInfo() {
        Map<String, Object> data = new HashMap<>();
        // If the SDK is not initialised, the method returns early with a single entry mapped to
        // null and no version entries.
        if (!TTAdSdk.isInitSuccess()) {
            try {
                data.put(PdrUtil.dealString(""), null);
            } catch (UnsupportedEncodingException e) {
            }
            return data;
        }
        try {
            // Each candidate gives a class name at index 0, then a static method taking a Context
            // at index 1. Index 2 is tried first as a field, then as a no-arg getter.
            Iterator<List<String>> iterator = NM_ssSign_L().iterator();
            DexClassLoader dexClassLoader = null;
            try {
                // Locate the SDK's plugin class loader, first via a field, then via a getter
                while (iterator.hasNext()) {
                    List<String> param = iterator.next();
                    try {
                        Class<?> aClass = Class.forName(PdrUtil.dealString(param.get(0)));
                        Object instance = aClass.getMethod(PdrUtil.dealString(param.get(1)), Context.class).invoke(null, DeviceInfo.sApplicationContext);
                        Field pathClassLoader = aClass.getDeclaredField(PdrUtil.dealString(param.get(2)));
                        // The field is used only if its declared type is exactly DexClassLoader
                        // and its value is non-null; otherwise the getter is tried.
                        if (pathClassLoader.getType() == DexClassLoader.class) {
                            pathClassLoader.setAccessible(true);
                            Object obj = pathClassLoader.get(instance);
                            if (obj != null) {
                                dexClassLoader = (DexClassLoader) obj;
                                break;
                            }
                        }
                        // A missing getter or a wrong return type throws, is caught, and moves on
                        // to the next candidate.
                        dexClassLoader = (DexClassLoader) aClass.getMethod(PdrUtil.dealString(param.get(2))).invoke(instance);
                        if (dexClassLoader != null) {
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
                // If no candidate produced a loader, hookClassLoader is null and the next line
                // throws; the outer catch then leaves data empty, so the random fallback below
                // applies.
                DexClassLoader hookClassLoader = dexClassLoader;
                Method loadClass = hookClassLoader.getClass().getDeclaredMethod(PdrUtil.dealString(""), String.class);
                loadClass.setAccessible(true);
                // The arguments are not read by NM_ssSign; each triple gives a class to load, a
                // static instance getter, and a no-arg value method.
                List<List<String>> ssSignArray = NM_ssSign(null, null);
                // Load each candidate class through that loader and read the value from its singleton
                for (List<String> params : ssSignArray) {
                    try {
                        // The loader's declared loading method is called reflectively after
                        // setAccessible; the first triple that yields a method result ends the
                        // loop.
                        Class clazz = (Class) loadClass.invoke(hookClassLoader, PdrUtil.dealString(params.get(0)));
                        Method instanceMethod = clazz.getDeclaredMethod(PdrUtil.dealString(params.get(1)));
                        if (instanceMethod != null) {
                            Object instance = instanceMethod.invoke(null);
                            Method adMethod = instance.getClass().getDeclaredMethod(PdrUtil.dealString(params.get(2)));
                            if (adMethod != null) {
                                data.put(PdrUtil.dealString(""), adMethod.invoke(instance));
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        } catch (Throwable th) {
        }

        // Ensures the value key is always present: if the lookup stored nothing,
        // String.valueOf(Math.random()) is used instead.
        try {
            if (data.containsKey(PdrUtil.dealString(""))) {
                data.put("", "");
            } else {
                data.put(PdrUtil.dealString(""), String.valueOf(Math.random()));
                data.put("", "");
            }
        } catch (Exception e) {
        }
        // A null manager gives empty strings for both version entries.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        data.put("", ttAdManager == null ? "" : ttAdManager.getSDKVersion());
        data.put("", ttAdManager == null ? "" : ttAdManager.getPluginVersion());
        return data;

    }

    /**
     * Builds six fixed three-element candidate triples on every call; content and bytes are
     * unused.
     */
    public List<List<String>> NM_ssSign(String content, byte[] bytes) {
        List<List<String>> result = new ArrayList<>();
        List<String> entry1 = new ArrayList<>();
        entry1.add("");
        entry1.add("");
        entry1.add("");
        List<String> entry2 = new ArrayList<>();
        entry2.add("");
        entry2.add("");
        entry2.add("");
        List<String> entry3 = new ArrayList<>();
        entry3.add("");
        entry3.add("");
        entry3.add("");
        List<String> entry4 = new ArrayList<>();
        entry4.add("");
        entry4.add("");
        entry4.add("");
        List<String> entry5 = new ArrayList<>();
        entry5.add("");
        entry5.add("");
        entry5.add("");
        List<String> entry6 = new ArrayList<>();
        entry6.add("");
        entry6.add("");
        entry6.add("");
        result.add(entry1);
        result.add(entry2);
        result.add(entry3);
        result.add(entry4);
        result.add(entry5);
        result.add(entry6);
        return result;
    }

    /**
     * Four loader-lookup candidates; the first has a fourth element that NM_getCustomInfo never
     * reads.
     */
    public List<List<String>> NM_ssSign_L() {
        List<List<String>> result = new ArrayList<>();
        List<String> entry1 = new ArrayList<>();
        entry1.add("");
        entry1.add("");
        entry1.add("");
        entry1.add("");
        List<String> entry2 = new ArrayList<>();
        entry2.add("");
        entry2.add("");
        entry2.add("");
        List<String> entry3 = new ArrayList<>();
        entry3.add("");
        entry3.add("");
        entry3.add("");
        List<String> entry4 = new ArrayList<>();
        entry4.add("");
        entry4.add("");
        entry4.add("");
        result.add(entry1);
        result.add(entry2);
        result.add(entry3);
        result.add(entry4);
        return result;
    }
}
