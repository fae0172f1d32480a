/*
 * Resolves resource names to ids at run time against the app's own package, so code can use
 * layouts and ids without compiled constants.
 */
package io.dcloud;

import android.content.Context;

/**
 * Looks up resource ids by name in the app's package, so that plug-in code needs no R class.
 */
public class RInformation {
    /**
     * Returns the id of the resource of the given type ("layout", "id", ...) and name, or 0 if the
     * app has none.
     */
    public static int getInt(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
