package app.mesh.provision;

import app.mesh.log.AppLog;

/**
 * Checks after a delay whether the session's last response has the expected class. Any other
 * response, or none, counts as a timeout.
 */
public class ResponseTimeoutTask implements Runnable {
    public final ProvisionSession owner;
    public final Class expectedClass;

    public ResponseTimeoutTask(ProvisionSession owner, Class expectedClass) {
        this.owner = owner;
        this.expectedClass = expectedClass;
    }

    @Override
    public void run() {
        if(expectedClass.isInstance(ProvisionSession.getLastResponse(owner))) {
            //OK, it's expected response
            return;
        }
        // no expected response in time; the connection may be broken, so fail the provisioning
        AppLog.warn(ProvisionSession.getTag(owner), "wait " + expectedClass.getSimpleName() + " resp timeout");
        // Fails the session with -63 on its current device.
        owner.onProvisioningFailed(ProvisionSession.getCurrentDevice(owner), -63,
                "wait resp timeout, invalid connection may happen");
    }
}
