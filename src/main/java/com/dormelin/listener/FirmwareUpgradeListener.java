/*
 * Callbacks for a firmware upgrade: state changes among the STATE values, transfer and upgrade
 * progress, and the outcome.
 */
package com.dormelin.listener;

public interface FirmwareUpgradeListener {

    int STATE_INIT = 0;
    int STATE_TRANSFER = 1;
    int STATE_UPGRADE = 2;

    void onStateChanged(int oldState, int state);

    void onTransferProgress(int progress);

    void onUpgradeProgress(int progress);

    void onFail();

    void onSuccess();
}
