/*
 * Maps Wi-Fi configuration reply events onto the provisioner. Success updates the provisioner and
 * then notifies its callback with an empty message, failures go straight to the callback, errors
 * go to the provisioner's error handler, and status changes are ignored.
 */
package app.mesh.provision;

import com.alibaba.ailabs.iot.mesh.provision.WiFiConfigReplyParser;
import com.alibaba.ailabs.iot.mesh.utils.Utils;

public class ProvisionReplyCallback implements WiFiConfigReplyParser.Callback<Object> {
    public final Provisioner provisioner;

    public ProvisionReplyCallback(Provisioner provisioner) {
        this.provisioner = provisioner;
    }

    @Override
    public void onSuccess(Object data) {
        // This runs before the notification, so the provisioner's own state is already settled
        // when the callback fires.
        Provisioner.handleSuccess(provisioner);
        Utils.notifySuccess(Provisioner.getCallback(provisioner), "");
    }

    @Override
    public void onFailure(int code, String message) {
        Utils.notifyFailed(Provisioner.getCallback(provisioner), code, message);
    }

    @Override
    public void onStatusChanged(WiFiConfigReplyParser.Status status) {

    }

    @Override
    public void onError(int code, int subCode, String message) {
        // The error is passed with the flag set to false, along with the code, sub-code and
        // message.
        Provisioner.handleError(provisioner, false, code, subCode, message);
    }
}
