/*
 * Callback pair for a content page load: either success, or an error code with a message and extra
 * JSON details.
 */
package io.dcloud.sdk.core.v2.contentPage;

import org.json.JSONArray;

public interface DCContentPageLoadListener {
    void onContentPageLoad();

    void onError(int code, String message, JSONArray ext);
}
