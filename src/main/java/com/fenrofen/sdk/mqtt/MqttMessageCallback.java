/*
 * Receiver of the SDK's MQTT events, with one method for each kind of event. An implementation
 * must define every method except messageArrived(String), whose default does nothing, so raw
 * messages are dropped unless it is overridden.
 */
package com.fenrofen.sdk.mqtt;

import com.fenrofen.sdk.bean.FamilyMqttMsg;

/** Receives the SDK's MQTT messages: share requests, device binding, doorbell calls and others. */
public interface MqttMessageCallback {
    /**
     * Overloaded with a four-argument form, as requestShareDevice is, and both forms need bodies
     * because a caller may use either.
     */
    void requestReceivingDevice(String arg0, String arg1, String arg2);
    void requestReceivingDevice(String arg0, String arg1, String arg2, String arg3);
    void requestShareDevice(String arg0, String arg1, String arg2);
    void requestShareDevice(String arg0, String arg1, String arg2, String arg3);
    void ReceivedDevice(String result);
    void addDeviceFailed(String result);
    void addDeviceFailedNoMatchAreas(String result);
    void addDeviceFailedUnbundled(String result);
    void addDeviceSuccess(String result);
    void deviceUnbundled();
    void loginOnOtherDevices();
    void onCancelSharingDevice(String arg0, String arg1);
    void onChimeDeviceLimit(String result);
    void onCloudServiceDis();
    void onDoorbellCall(String arg0, boolean arg1);
    void onFamilyMessage(FamilyMqttMsg result);
    void onPermissionChanged(String result);
    void onVoiceDoorbellCall(String result);
    void otherMessage(int code, String message);

    /** Each raw message as it arrives; by default not used. */
    default void messageArrived(String message) {
    }
}
