/*
 * Listener for the discoverPeers call made while stopping P2P exposure. Both outcomes are only
 * logged, so a failed stop neither retries nor changes any controller state.
 */
package com.aliyun.alink.business.devicecenter.provision.core;

import android.net.wifi.p2p.WifiP2pManager;

import com.aliyun.alink.business.devicecenter.log.ALog;

public class P2pDiscoverStopCallback implements WifiP2pManager.ActionListener {

    public final P2pExposeController exposeController;
    public P2pDiscoverStopCallback(P2pExposeController p2pExposeController) {
        exposeController = p2pExposeController;
    }

    @Override
    public void onFailure(int reason) {
        ALog.w(P2pExposeController.TAG, "stopExposeData(),discoverPeers fail");
    }

    @Override
    public void onSuccess() {
        ALog.d(P2pExposeController.TAG, "stopExposeData(),discoverPeers succ");
    }
}
