/*
 * Holds process-wide state for adding a camera over Bluetooth: one shared DeviceNetConfigBle, a
 * device list searched by SN, scanning and connecting flags, and single slots for the
 * auto-disconnect, add-polling and status-notification jobs. A caller starts a scan with
 * startBluetoothScan and connects to a device by SN with connectBluetoothDevice. It then calls
 * addBluetoothDevice, which requests a token and hands off to AddBluetoothDeviceTokenCallback to
 * send Wi-Fi credentials and poll with checkDeviceAdded. Each job launch cancels the job already
 * in its slot, and release resets the flags, jobs and device list.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.GlobalMainScope
import android.dreame.module.LocalApplication
import android.dreame.module.data.datasource.remote.ProductRemoteDataSource
import android.dreame.module.data.repostitory.ProductRepository
import android.dreame.module.util.LogUtil

import com.mivaro.smartlife.camera.CameraResult
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.ble.DeviceNetConfigBle
import com.fenrofen.sdk.ble.FenrofenBleCallback
import com.fenrofen.sdk.ble.FenrofenBleDevice

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Process-wide singleton for Fenrofen BLE scanning, connecting and network provisioning; state and
 * jobs are shared, so one flow at a time is assumed.
 */
@DelicateCoroutinesApi
object FenrofenDeviceBleHelper {

    // 仓库
    internal val repository = ProductRepository(ProductRemoteDataSource())

    /**
     * AddBluetoothDeviceTokenCallback imports and logs under this same tag.
     */
    internal const val TAG = "FenrofenDeviceBleHelper"
    // 协程 Job 引用
    internal var autoDisconnectJob: Job? = null
    /**
     * Each slot holds at most one job; launching a new one cancels the job already stored there.
     */
    private var checkDeviceJob: Job? = null
    private var notifyStatusJob: Job? = null

    // 蓝牙设备设置
    private const val AUTO_CLOSE_BLE_TIME_MS: Long = 130000
    /**
     * Passed to the SDK as the scan timeout (10 000 ms).
     */
    const val ADD_DEVICE_WAIT_TIME_MS: Int = 10000

    // 流程当中，获取到的设备列表
    internal val fenrofenBleDevices = CopyOnWriteArrayList<FenrofenBleDevice>()

    // 扫描与连接状态
    internal val isScanning = AtomicBoolean(false)
    /**
     * Set by connectBluetoothDevice and cleared by the overriding stopConnect, by release, or when
     * starting a connection throws.
     */
    internal val isConnecting = AtomicBoolean(false)
    
    // 线程安全的锁对象
    private val scanLock = ReentrantLock()
    /**
     * Using separate locks means a scan call and a connect call do not block each other; each lock
     * only serialises concurrent callers of its own method.
     */
    private val connectLock = ReentrantLock()

    // DeviceNetConfigBle 实例
    internal val deviceNetConfigBle: DeviceNetConfigBle

    /**
     * Runs on first access to the object; an SDK init failure is only logged, so the instance
     * below is still created.
     */
    init {
        try {
            LogUtil.i(TAG, "init")
            DeviceNetConfigBle.init(LocalApplication.getInstance())
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to initialize FenrofenDeviceBleHelper: ${e.message}")
        }
        
        // 初始化 DeviceNetConfigBle 实例
        deviceNetConfigBle = object : DeviceNetConfigBle() {
            // Every stopConnect on the shared instance, including the one from the auto-disconnect
            // timer, passes through here; isConnecting is cleared only when super.stopConnect does
            // not throw.
            override fun stopConnect() {
                try {
                    super.stopConnect()
                    isConnecting.set(false)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Error stopping BLE connection: ${e.message}")
                }
            }
        }
    }

    /**
     * 获取 DeviceNetConfigBle 实例
     * @return DeviceNetConfigBle 实例
     */
    fun getDeviceNetConfigBle(): DeviceNetConfigBle {
        var config: DeviceNetConfigBle
        
        try {
            // Each call restarts the countdown, so the connection is stopped 130 s after the most
            // recent call rather than the first; the same instance is returned even if scheduling
            // the timer throws.
            autoDisconnectJob?.cancel()
            autoDisconnectJob = GlobalMainScope.launch(Dispatchers.Main) {
                autoDisconnectTask()
            }
            config = deviceNetConfigBle
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error getting device net config BLE: ${e.message}")
            config = deviceNetConfigBle
        }

        return config
    }

    /**
     * 自动断开任务
     */
    private suspend fun autoDisconnectTask() {
        // delay is cancellable, so a newer call or cancelAllJobs cancels the job before
        // stopConnect is reached.
        delay(AUTO_CLOSE_BLE_TIME_MS)
        try {
            deviceNetConfigBle.stopConnect()
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error in auto disconnect: ${e.message}")
        }
    }

    /**
     * 检测配网状态，配网完成后才算设备已经添加成功
     * @param deviceId 设备 ID
     * @param model 设备型号
     * @param attempt 当前尝试次数
     * @param maxAttempts 最大尝试次数
     */
    internal fun checkDeviceAdded(deviceId: String, model: String, attempt: Int = 0, maxAttempts: Int = 60) {
        // Logged only at the start of a polling chain, not on later attempts.
        if (attempt == 0) {
            LogUtil.i(TAG, "checkDeviceAdded deviceId: $deviceId, model: $model")
        }

        // Once attempt reaches maxAttempts (60 by default), failure status 500 is posted and no
        // further job is launched.
        if (attempt >= maxAttempts) {
            notifyConfigStatus(500, "配网失败")
            return
        }

        // Cancelling the previous job keeps a single polling chain alive; the work runs on the IO
        // dispatcher.
        checkDeviceJob?.cancel()
        checkDeviceJob = GlobalScope.launch(Dispatchers.IO) {
            checkDeviceAddedRetry(deviceId, model, attempt, maxAttempts)
        }
    }

    /**
     * 绑定设备
     */
    internal suspend fun bindDevice(cameraInfo: CameraInfo, model: String): Boolean {
        // The caller suspends while BindDeviceTask runs on the IO dispatcher, and its Boolean is
        // returned unchanged.
        return withContext(Dispatchers.IO) {
            BindDeviceTask(cameraInfo, model).run()
        }
    }

    /**
     * 获取 Fenrofen 的 MQTT 链接 V2
     */
    internal suspend fun getMqttDomainV2(): String {
        return withContext(Dispatchers.IO) {
            fetchMqttDomainV2()
        }
    }

    /**
     * 通知配网状态
     */
    internal fun notifyConfigStatus(errorCode: Int, message: String, statusDetail: String = "") {
        try {
            // Cancelling the pending job means a status posted before the previous one has run may
            // replace it, so only the latest can be delivered.
            notifyStatusJob?.cancel()
            notifyStatusJob = GlobalMainScope.launch(Dispatchers.Main) {
                notifyConfigStatusTask(errorCode, message, statusDetail)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error notifying config status: ${e.message}")
        }
    }

    /**
     * 通知配网状态任务
     */
    private suspend fun notifyConfigStatusTask(errorCode: Int, message: String, statusDetail: String = "") {
        try {
            // The fully qualified name calls the package-level function of the same name instead
            // of recursing into this object's notifyConfigStatus.
            com.mivaro.smartlife.camera.utils.notifyConfigStatus(errorCode, message, statusDetail)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Notify config status task error: ${e.message}")
        }
    }

    /**
     * 删除设备
     * @param deviceId 设备 ID
     */
    internal suspend fun deleteDevice(deviceId: String) {
        // Waits 1 s and tries once; if that returns false, it waits 3 s and tries a second and
        // final time, ignoring that result.
        LogUtil.e(TAG, "deleteDevice deviceID: $deviceId")
        delay(1000)
        val result = FenrofenDeviceManager.deleteDevice(deviceId)
        if (!result) {
            delay(3000)
            FenrofenDeviceManager.deleteDevice(deviceId)
        }
    }

    /**
     * 检查蓝牙是否启用
     * @return 蓝牙是否启用的 Boolean 值
     */
    private fun isBluetoothEnabled(): Boolean {
        return try {
            // Any exception from the SDK check is treated as Bluetooth being off.
            DeviceNetConfigBle.bleEnable()
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error checking bluetooth status: ${e.message}")
            false
        }
    }

    /**
     * 创建设备扫描回调
     * @return 设备扫描回调
     */
    private fun deviceScanCallback() = object : FenrofenBleCallback {
        // Each batch is put at the front and duplicates are kept, so a later find by SN returns
        // the copy from the most recent batch.
        override fun onDeviceFounded(devices: MutableList<FenrofenBleDevice>?) {
            // 不过滤重复设备扫描信息
            if (!devices.isNullOrEmpty()) {
                // 将设备添加到列表开头
                fenrofenBleDevices.addAll(0, devices)
            }
        }

        override fun onScanFinish() {
            // Clearing the flag on both finish and failure means the next startBluetoothScan does
            // not try to stop a scan first.
            isScanning.set(false)
            LogUtil.i(TAG, "Bluetooth scan finished")
        }

        override fun failed(errorMsg: String?) {
            isScanning.set(false)
            LogUtil.e(TAG, "Scan failed: $errorMsg")
        }

        override fun onSuccess() {
            // 扫描成功回调（如需要可实现）
        }
    }

    /**
     * 创建 BLE 连接回调
     * @param bleCallback BLE 回调
     * @return BLE 连接回调
     */
    private fun connectCallback(bleCallback: FenrofenBleCallback, sn: String) = object : FenrofenBleCallback {
        // Forwards to the caller's callback before posting status 100; if that callback throws,
        // the status is not posted.
        override fun onSuccess() {
            try {
                bleCallback.onSuccess()
                notifyConfigStatus(errorCode = 100, message = "正在配网")
                LogUtil.i(TAG, "Device connect success")
            } catch (e: Exception) {
                LogUtil.e(TAG, "Error in onSuccess: ${e.message}")
            }
        }

        override fun failed(errorMsg: String?) {
            try {
                bleCallback.failed(errorMsg)
                // Every connect failure is posted as code 5003, whatever the SDK's message.
                notifyConfigStatus(errorCode = 5003, message = "配网超时")
                LogUtil.w(TAG, "Device connect failed: $errorMsg")
            } catch (e: Exception) {
                LogUtil.e(TAG, "Error in failed callback: ${e.message}")
            }
        }

        // Results seen while connecting are not added to fenrofenBleDevices.
        override fun onDeviceFounded(devices: MutableList<FenrofenBleDevice>?) {
            // 连接过程中的设备查找回调
        }

        override fun onScanFinish() {
            // 连接过程中的扫描完成回调
        }
    }

    /**
     * 开始蓝牙扫描
     * @return 扫描结果 Map
     */
    fun startBluetoothScan(): Map<String, Any> {
        LogUtil.i(TAG, "startBluetoothScan")
        // The map is returned from inside withLock, so the lock is held for the whole
        // check-and-start sequence.
        scanLock.withLock {
            return try {
                if (!isBluetoothEnabled()) {
                    LogUtil.e(TAG, "Bluetooth is not enabled")
                    mapOf("error" to "蓝牙无法使用")
                } else {
                    // 防止上次未断开
                    if (!isScanning.compareAndSet(false, true)) {
                        try {
                            deviceNetConfigBle.stopScan()
                        } catch (e: Exception) {
                            LogUtil.e(TAG, "Error stopping previous scan: ${e.message}")
                        }
                    }

                    // This local is the same shared instance; going through the getter also
                    // restarts the auto-disconnect timer.
                    val deviceNetConfigBle = getDeviceNetConfigBle()
                    deviceNetConfigBle.setScanDeviceTimeoutMs(ADD_DEVICE_WAIT_TIME_MS)
                    deviceNetConfigBle.scanDevice(BleDeviceScanCallback())

                    // Success only means the scan request was issued; found devices are delivered
                    // to the callback passed to scanDevice.
                    mapOf("success" to true)
                }
            } catch (e: Exception) {
                // Resetting the flag keeps a failed start from leaving the helper marked as
                // scanning.
                isScanning.set(false)
                val errorMsg = e.message ?: "蓝牙扫描失败"
                LogUtil.e(TAG, "Start bluetooth scan error: $errorMsg")
                mapOf("error" to errorMsg)
            }
        }
    }

    /**
     * 停止蓝牙扫描
     */
    fun stopBluetoothScan() {
        try {
            // compareAndSet makes sure only one caller issues stopScan for a running scan.
            if (isScanning.compareAndSet(true, false)) {
                deviceNetConfigBle.stopScan()
                LogUtil.i(TAG, "Bluetooth scan stopped")
            } else {
                LogUtil.i(TAG, "Bluetooth scan was not running")
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "Stop bluetooth scan error: ${e.message}")
            // The flag is cleared even when stopScan throws, so the next scan starts fresh.
            isScanning.set(false)
        }
    }

    /**
     * 添加蓝牙设备
     *
     * @param ssid wifi名
     * @param pwd wifi密码
     * @param model 唯一sn
     * @param deviceId 设备ID
     * @param result 结果回调
     */
    fun addBluetoothDevice(ssid: String,
                            pwd: String,
                            model: String,
                            deviceId: String?,
                            result: (CameraResult<Boolean>) -> Unit){
        // Runs on GlobalScope's default dispatcher; a null deviceId ends the coroutine before a
        // token is requested, and result is not called.
        GlobalScope.launch {
            val myDeviceId = deviceId ?: return@launch
            // 1.Obtain Token
            FenrofenUser.getInstance().getToken(AddBluetoothDeviceTokenCallback(
                ssid,pwd,result,myDeviceId,model
            ))
        }
    }

    /**
     * 设备回连
     * @param sn 设备 SN
     * @param bleCallback BLE 回调
     */
    fun connectBluetoothDevice(sn: String, bleCallback: FenrofenBleCallback) {
        LogUtil.i(TAG, "connectBluetoothDevice sn: $sn")
        connectLock.withLock {
            try {
                // An empty list and an unknown SN fail with different messages; in both cases
                // startConnectByDevice is never called.
                if (fenrofenBleDevices.isNotEmpty()) {
                    val device = fenrofenBleDevices.find { it.sn == sn }
                    if (device == null) {
                        LogUtil.i(TAG, "Device not found: $sn")
                        bleCallback.failed("连接失败：未找到指定的蓝牙设备")
                        return
                    }

                    // 防止上次未断开
                    if (!isConnecting.compareAndSet(false, true)) {
                        LogUtil.i(TAG, "Connection already in progress")
                        try {
                            deviceNetConfigBle.stopConnect()
                        } catch (e: Exception) {
                            LogUtil.e(TAG, "Error stopping previous connection: ${e.message}")
                        }
                        isConnecting.set(true)
                    }

                    // The wrapper from connectCallback forwards the outcome to bleCallback and
                    // adds a status notification.
                    deviceNetConfigBle.startConnectByDevice(device, connectCallback(bleCallback, sn))
                } else {
                    LogUtil.i(TAG, "No BLE devices found")
                    bleCallback.failed("连接失败：未找到蓝牙设备")
                }
            } catch (e: Exception) {
                // Clearing the flag on an exception keeps the next attempt from stopping a
                // connection that never started.
                isConnecting.set(false)
                LogUtil.e(TAG, "Connect bluetooth device error: ${e.message}")
                bleCallback.failed("连接失败：${e.message}")
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        try {
            stopBluetoothScan()
            // stopConnect is called only when a connection is marked in progress; the flag is
            // cleared either way.
            if (isConnecting.get()) {
                try {
                    deviceNetConfigBle.stopConnect()
                } catch (e: Exception) {
                    LogUtil.w(TAG, "Error stopping connection during release: ${e.message}")
                }
                isConnecting.set(false)
            }
            cancelAllJobs()
            clearDevices()
            LogUtil.i(TAG, "FenrofenDeviceBleHelper resources released")
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error releasing FenrofenDeviceBleHelper: ${e.message}")
        }
    }

    /**
     * 取消所有协程任务
     */
    fun cancelAllJobs() {
        try {
            autoDisconnectJob?.cancel()
            checkDeviceJob?.cancel()
            notifyStatusJob?.cancel()

            // After cancelling, the slots are set to null so a later launch starts with no stale
            // job to cancel.
            autoDisconnectJob = null
            checkDeviceJob = null
            notifyStatusJob = null
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error cancelling jobs: ${e.message}")
        }
    }

    /**
     * 清除设备列表
     */
    fun clearDevices() {
        try {
            fenrofenBleDevices.clear()
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error clearing device list: ${e.message}")
        }
    }

    /**
     * 转换为简短版本号
     * @param fullVersion 完整版本号字符串
     * @return 简短版本号字符串
     */
    fun convertToSimpleVersion(fullVersion: String): String {
        // This default is returned whenever the input does not match the pattern or conversion
        // throws.
        var res = "3.5.8_1077"
        try {
            // 提取主要版本号
            val versionRegex = Regex("(\\d+\\.\\d+\\.\\d+)\\.(\\d{8})")
            // find matches anywhere in the string and uses the first match, so
            // "v1.2.3.12345678-beta" still yields "1.2.3_5678".
            val matchResult = versionRegex.find(fullVersion)

            if (matchResult != null) {
                val mainVersion = matchResult.groupValues[1] // 3.5.8
                // The 8-digit group is cut from index 4, keeping its last four digits, e.g.
                // 12345678 becomes 5678.
                val buildNumber = matchResult.groupValues[2].substring(4) // 取后4位: 1099
                val shortVersion = "${mainVersion}_${buildNumber}" // 3.5.8_1099
                res = shortVersion
            } else {
                LogUtil.i(TAG, "无法解析版本号格式: $fullVersion")
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "版本号转换失败: ${e.message}")
            return res
        }

        return res
    }
}
