/*
 * Contract for a draw ad: a listener is set, render is called, and getDrawAdView builds the view
 * for the given activity.
 */
package io.dcloud.sdk.core.v2.draw;

import android.app.Activity;
import android.view.View;

/**
 * A draw ad. The host's "ad" feature creates and hands it in; it renders, then gives its view.
 */
public interface DCDrawAOL {
    void setDrawAdListener(DCDrawAOLListener listener);

    void render();

    View getDrawAdView(Activity activity);
}
