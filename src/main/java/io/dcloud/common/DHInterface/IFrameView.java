/*
 * Gives access to the window manager of the frame holding a webview.
 */
package io.dcloud.common.DHInterface;

/**
 * The frame of the host runtime that holds a webview; the host implements it.
 */
public interface IFrameView {
    IMgr obtainWindowMgr();
}
