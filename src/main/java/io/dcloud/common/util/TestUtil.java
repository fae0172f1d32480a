/*
 * Turns an ad event into one JSON object and writes it as a debug line under the tag PointTime,
 * where HostExample collects it from Robolectric's log.
 */
package io.dcloud.common.util;

import android.content.Context;

import io.dcloud.common.adapter.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TestUtil {
    public static class PointTime {
        /**
         * Builds the report of an ad event (type 40 shown, 41 clicked) and writes it to the log.
         */
        public static void commitTid(Context context, String appid, String tid, String adid, int type,
                                     String mediaId, String slotId, String adpid, String extra) {
            JSONObject report = new JSONObject();
            // org.json's put removes the key when the value is null, so an unset field is left out
            // of the report rather than written as null.
            try {
                report.put("appid", appid);
                report.put("tid", tid);
                report.put("adid", adid);
                report.put("type", type);
                report.put("mediaId", mediaId);
                report.put("slotId", slotId);
                report.put("adpid", adpid);
                report.put("extra", extra);
            } catch (JSONException e) {
            }
            Logger.d("PointTime", report.toString());
        }
    }
}
