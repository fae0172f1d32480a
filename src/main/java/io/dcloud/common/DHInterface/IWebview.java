/*
 * Leads from a webview to the frame that holds it.
 */
package io.dcloud.common.DHInterface;

/**
 * A webview of the host runtime; the host implements it and registers it for a Weex instance.
 */
public interface IWebview {
    IFrameView obtainFrameView();
}
