package com.fenrofen.sdk.ble;

/** An operation that only succeeds or fails. */
public interface FenrofenBleOpCallback extends FenrofenBleFailCallback {
    /**
     * With onFail inherited, there are two abstract methods here, so a lambda cannot implement
     * this.
     */
    void onSuccess();
}
