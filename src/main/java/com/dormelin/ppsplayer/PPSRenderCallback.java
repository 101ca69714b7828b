/*
 * A one-method callback with no arguments, called through onRender.
 */
package com.dormelin.ppsplayer;

public interface PPSRenderCallback {
    void onRender();
}
