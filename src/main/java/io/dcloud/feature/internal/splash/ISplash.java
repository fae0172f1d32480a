/*
 * Lets the host set the name text and image shown on a splash view.
 */
package io.dcloud.feature.internal.splash;

import android.graphics.Bitmap;

/**
 * A splash view whose branding the host may set.
 */
public interface ISplash {
    void setNameText(String text);

    void setImageBitmap(Bitmap bitmap);
}
