/*
 * Listener with three callbacks, for device status changes, Bluetooth devices found while scanning
 * and Bluetooth network-setup status, each passed as a string-keyed map.
 */
package com.mivaro.smartlife.camera;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CameraEventCallback {

    /**
     * 设备变化回调
     */
    void onDeviceStatusChange(@NotNull Map<String, ? extends Object> params);

    /**
     * 扫描到蓝牙设备
     */
    void onBluetoothDeviceFound(@NotNull Map<String, ? extends Object> params);

    /**
     * 蓝牙配网
     */
    void onBluetoothDeviceConfigStatus(@NotNull Map<String, ? extends Object> params);

}
