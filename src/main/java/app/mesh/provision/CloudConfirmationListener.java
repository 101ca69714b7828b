/*
 * Takes a confirmation value produced by the cloud and passes it to the fast-provisioning manager,
 * together with the node this listener was created for.
 */
package app.mesh.provision;

import com.alibaba.ailabs.iot.mesh.provision.FastProvisionManager;

import meshprovisioner.states.UnprovisionedMeshNodeData;

import app.mesh.log.AppLog;
import cloud.ConfirmationCallbacks.CloudConfirmation;

public class CloudConfirmationListener implements CloudConfirmation {
    public final FastProvisionManager manager;
    public final UnprovisionedMeshNodeData nodeData;

    public CloudConfirmationListener(FastProvisionManager manager, UnprovisionedMeshNodeData nodeData) {
        this.manager = manager;
        this.nodeData = nodeData;
    }

    @Override
    public void generate(String confirmation) {
        AppLog.info("InexpensiveMesh.Manager", "receive confirmationCloud: " + confirmation);
        // Each instance is bound to one node, so every device being provisioned needs its own
        // listener to keep the confirmations apart.
        manager.onReceiveConfirmationFromCloud(nodeData, confirmation);
    }
}
