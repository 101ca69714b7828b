package com.fenrofen.sdk.mqtt;

import com.fenrofen.sdk.bean.FamilyMqttMsg;

/** The server's MQTT events for the app: sharing, adding devices, calls, account and family. */
public interface MqttMessageCallback {
    void requestReceivingDevice(String account, String deviceId, String deviceName);

    void requestShareDevice(String account, String deviceId, String deviceName);

    void requestReceivingDevice(String account, String deviceId, String deviceName, String extra);

    void requestShareDevice(String account, String deviceId, String deviceName, String extra);

    void ReceivedDevice(String deviceId);

    void addDeviceFailed(String deviceId);

    void addDeviceFailedNoMatchAreas(String deviceId);

    void addDeviceFailedUnbundled(String deviceId);

    void addDeviceSuccess(String deviceId);

    void deviceUnbundled();

    void loginOnOtherDevices();

    void onCancelSharingDevice(String account, String deviceId);

    void onChimeDeviceLimit(String deviceId);

    void onCloudServiceDis();

    void onDoorbellCall(String deviceId, boolean isVideoCall);

    void onFamilyMessage(FamilyMqttMsg familyMqttMessage);

    void onPermissionChanged(String permission);

    void onVoiceDoorbellCall(String deviceId);

    void otherMessage(int code, String message);
}
