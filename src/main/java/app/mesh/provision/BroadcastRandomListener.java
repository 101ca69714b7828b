/*
 * Relays the outcome of a random-broadcast action to the fast-provisioning manager. Success hands
 * over the node this listener was built for, and failure forwards the code and message unchanged.
 */
package app.mesh.provision;

import com.alibaba.ailabs.iot.aisbase.callback.IActionListener;
import com.alibaba.ailabs.iot.mesh.provision.FastProvisionManager;

import meshprovisioner.states.UnprovisionedMeshNodeData;

import app.mesh.log.AppLog;

public class BroadcastRandomListener implements IActionListener<byte[]> {
    public final FastProvisionManager manager;
    public final UnprovisionedMeshNodeData nodeData;

    public BroadcastRandomListener(FastProvisionManager manager, UnprovisionedMeshNodeData nodeData) {
        this.manager = manager;
        this.nodeData = nodeData;
    }

    @Override
    public void onSuccess(byte[] data) {
        AppLog.info("InexpensiveMesh.Manager", "broadcast random success");
        // The received bytes are not passed on; only the stored node data reaches the manager.
        manager.onBroadcastingRandoms(nodeData);
    }

    @Override
    public void onFailure(int code, String msg) {
        manager.onProvisionFailed(code, msg);
    }
}
