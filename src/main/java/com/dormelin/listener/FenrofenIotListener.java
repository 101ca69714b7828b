package com.dormelin.listener;

/**
 * Receives the IoT events the native layer reports: the action, its data and the result code.
 */
public interface FenrofenIotListener {
    /**
     * The action, its data and resCode arrive together in one call.
     */
    void onReceived(int action, String data, int resCode);
}
