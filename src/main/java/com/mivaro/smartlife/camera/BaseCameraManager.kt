/*
 * Forwards device, Bluetooth, sharing, sleep-mode and login calls for one camera type to the
 * bridge that CameraManager has registered for that type. Each call looks the bridge up again and
 * passes the result back unchanged. Until CameraManager.init registers the type, or after release
 * clears it, every method returns null instead of throwing.
 */
package com.mivaro.smartlife.camera

import android.dreame.module.data.entry.DeviceModel

import com.mivaro.smartlife.camera.enums.CameraType

/**
 * 通用摄像机管理器基类
 * 提供所有摄像机类型的通用功能
 */
abstract class BaseCameraManager<T : CameraBridge>(private val type: CameraType) {

    /**
     * 获取当前摄像机桥接实例
     */
    fun getBridge(): T? {
        // At runtime the cast checks only against CameraBridge, so null here means no bridge is
        // registered for type.
        @Suppress("UNCHECKED_CAST")
        return CameraManager.getSDK(type) as? T
    }

    // ==================== 设备管理相关 ====================

    suspend fun getDeviceList(): List<DeviceModel>? {
        // A null list means no bridge is available, which is different from a bridge that returns
        // an empty list.
        return getBridge()?.getDeviceList()
    }

    suspend fun addBluetoothDevice(productId: String, mac: String, bindKey: String, name: String?): Map<String, Any>? {
        return getBridge()?.addBluetoothDevice(productId, mac, bindKey, name)
    }

    /**
     * Scanning is synchronous and returns whatever map the bridge builds, or null without a
     * bridge.
     */
    fun startBluetoothScan(): Map<String, Any>? {
        return getBridge()?.startBluetoothScan()
    }

    fun stopBluetoothScan(): Map<String, Any>? {
        return getBridge()?.stopBluetoothScan()
    }

    suspend fun connectBluetoothDevice(mac: String): Map<String, Any>? {
        return getBridge()?.connectBluetoothDevice(mac)
    }

    suspend fun renameDevice(deviceId: String, name: String): Boolean? {
        return getBridge()?.renameDevice(deviceId, name)
    }

    suspend fun shareDevice(deviceId: String, userId: String): Boolean? {
        return getBridge()?.shareDevice(deviceId, userId)
    }

    suspend fun cancelShareDevice(deviceId: String, userId: String): Boolean? {
        return getBridge()?.cancelShareDevice(deviceId, userId)
    }

    suspend fun deleteDevice(deviceId: String): Boolean? {
        return getBridge()?.deleteDevice(deviceId)
    }

    suspend fun getDeviceStatus(deviceId: String): Int? {
        return getBridge()?.getDeviceStatus(deviceId)
    }

    /**
     * The mode is passed through without any range check, so the bridge decides which values are
     * valid.
     */
    suspend fun setCameraSleepMode(deviceId: String, mode: Int): Boolean? {
        return getBridge()?.setCameraSleepMode(deviceId, mode)
    }

    suspend fun dealShareMessage(messageType: Int, messageId: String): Boolean? {
        return getBridge()?.dealShareMessage(messageType, messageId)
    }


    suspend fun getDeviceParams(deviceId: String): Map<String, Any>? {
        return getBridge()?.getDeviceParams(deviceId)
    }

    // ==================== 连接相关 ====================

    suspend fun loginSDK(): Boolean? {
        return getBridge()?.loginSDK()
    }

    suspend fun logoutSDK(): Boolean? {
        return getBridge()?.logoutSDK()
    }

    /**
     * This value is computed on every read and never cached, so it follows the bridge's current
     * login state.
     */
    val isLogin: Boolean?
        get() = getBridge()?.isLogin()

}
