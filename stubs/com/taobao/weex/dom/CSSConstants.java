/* Stand-in for the Weex SDK (not the real one; see README). */
package com.taobao.weex.dom;

public class CSSConstants {
    public static boolean isUndefined(float value) {
        return Float.isNaN(value);
    }
}
