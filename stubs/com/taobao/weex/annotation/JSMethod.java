/* Stand-in for the Weex SDK (not the real one; see README): marks a component method that pages call. */
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This has no uiThread element, unlike Weex's JSMethod, whose uiThread defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
}
