/*
 * Callback interface; its single method receives an int login status.
 */
package com.dormelin.ppsplayer;

public interface FenrofenIotLoginStatusListener {
    void onFenrofenIotLoginStatusListener(int status);
}
