/*
 * A task that stops the manager's device scan when it runs; its log line marks it as the delayed
 * step after a successful provisioning.
 */
package app.mesh.provision;

import com.alibaba.ailabs.iot.mesh.provision.FastProvisionManager;

import app.mesh.log.AppLog;

public class DelayedStopScan implements Runnable {
    public final FastProvisionManager manager;

    public DelayedStopScan(FastProvisionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AppLog.debug("InexpensiveMesh.Manager", "provision success, delay stop scan");
        manager.stopScan();
    }
}
