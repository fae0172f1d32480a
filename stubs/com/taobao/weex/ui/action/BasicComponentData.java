/* Stand-in for the Weex SDK (not the real one; see README): a component's page data. */
package com.taobao.weex.ui.action;

/**
 * Empty here, unlike Weex's BasicComponentData, which carries the component's ref, type, styles,
 * attributes and events.
 */
public class BasicComponentData {
}
