package com.fenrofen.sdk.listener;

/** Result listener of the camera SDK, as its callers use it. */
public interface FenrofenDeviceRecordMp4Listener {
    /**
     * Its only method, so a lambda or method reference can implement it.
     */
    void recordMp4Interrupt(int arg0, int arg1);
}
