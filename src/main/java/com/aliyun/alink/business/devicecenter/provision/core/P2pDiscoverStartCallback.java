package com.aliyun.alink.business.devicecenter.provision.core;

import android.net.wifi.p2p.WifiP2pManager;

import com.aliyun.alink.business.devicecenter.log.ALog;

/**
 * Listener for the start of P2P peer discovery used to expose data.
 */
public class P2pDiscoverStartCallback implements WifiP2pManager.ActionListener {

    public final P2pExposeController exposeController;
    public P2pDiscoverStartCallback(P2pExposeController p2pExposeController) {
        exposeController = p2pExposeController;
    }

    @Override
    public void onFailure(int reason) {
        ALog.w(P2pExposeController.TAG, "exposeData(),discoverPeers fail,reason=" + reason);
        // Only the ERROR and BUSY reasons restart exposure; any other reason, such as
        // P2P_UNSUPPORTED, is just logged.
        if (reason == WifiP2pManager.ERROR
                || reason == WifiP2pManager.BUSY) {
            // restart p2p expose.
            P2pExposeController.retryExpose(P2pDiscoverStartCallback.this.exposeController);
        }
    }

    @Override
    public void onSuccess() {
        ALog.d(P2pExposeController.TAG, "exposeData(),discoverPeers succ");
    }
}
