/*
 * Retries a session step up to twice, two seconds apart, through the session's handler, then
 * reports completion with no extra data and sets the session state to 0.
 */
package app.mesh.provision;

public class ProvisioningCompleteTask implements Runnable {
    public final ProvisionSession owner;

    public ProvisioningCompleteTask(ProvisionSession owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If the count starts at 0, runs at counts 0 and 1 schedule retries, and the run at count
        // 2 finishes.
        if(2 > ProvisionSession.getRetryCount(owner)) {
            ProvisionSession.incrementRetry(owner);
            ProvisionSession.getHandler(owner).postDelayed(ProvisionSession.getRetryTask(owner), 2 * 1000);
        }else {
            ProvisionSession.getProvisioningListener(owner).onProvisioningComplete(ProvisionSession.getDevice(owner), null);
            ProvisionSession.setState(owner, 0);
        }
    }
}
