/*
 * Adapts the Fenrofen camera SDK to the app's CameraBridge interface. initialize boots the SDK,
 * registers an MQTT callback that only logs, and starts a background login, and most other entry
 * points first check the isInitialized flag that initialize sets and release clears.
 * Callback-based SDK calls are wrapped in suspendCancellableCoroutine, and each resume is guarded
 * by continuation.isActive so that only the first result reaches the caller. Failures come back as
 * values rather than exceptions: an "error" map, false, an empty list or string, null, or status
 * 1. Device work goes through FenrofenDeviceManager, Bluetooth provisioning through
 * FenrofenDeviceBleHelper, and status changes are pushed to CameraManager.eventCallback on the
 * main thread through a private scope that release cancels.
 */
package com.mivaro.smartlife.camera

import android.dreame.module.GlobalMainScope
import android.dreame.module.LocalApplication
import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import com.mivaro.smartlife.camera.bean.SDKConfig
import com.mivaro.smartlife.camera.enums.SleepMode
import com.mivaro.smartlife.camera.utils.FenrofenDeviceBleHelper
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.fenrofen.sdk.FenrofenIotController
import com.fenrofen.sdk.FenrofenIotManager
import com.fenrofen.sdk.FenrofenSdk
import com.fenrofen.sdk.FenrofenSmartSdk
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.bean.FamilyMqttMsg
import com.fenrofen.sdk.bean.ShareMessage
import com.fenrofen.sdk.ble.FenrofenBleCallback
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.callback.IShareMessageCallback
import com.fenrofen.sdk.callback.IStringResultCallback
import com.fenrofen.sdk.mqtt.MqttMessageCallback
import com.dormelin.ppsplayer.fenrofenLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * State lives in three places: isInitialized gates the public calls, addDeviceStatusListener makes
 * status-listener registration a one-time step, and coroutineScope carries status events.
 * Everything else is delegated to SDK singletons and the helper objects.
 */
class FenrofenCameraBridge : CameraBridge {

    /**
     * Set true only after every SDK setup step in initialize has run without throwing. It is
     * cleared by release or by a failed initialize, and checkInitialization reads it.
     */
    private var isInitialized = false
    /**
     * Becomes true once the first getDeviceStatus call registers the status listener, so later
     * calls skip re-registering. release does not reset it.
     */
    private var addDeviceStatusListener = false

    // MQTT 消息回调
    private val mqttCallback = FenrofenMqttMessageCallback()

    /**
     * The SDK is initialized with the MQTT callback before the singleton settings are applied. If
     * any step throws, the flag is left false, so later calls fail the initialization check
     * instead of reaching a half-configured SDK.
     */
    override fun initialize(config: SDKConfig) {
        try {
            FenrofenSdk.init(LocalApplication.getInstance().applicationContext, mqttCallback)
            FenrofenSmartSdk.getInstance().setSupportMultiLogin(true)
            // logEnable is nullable here: null and false both turn SDK debug output off.
            FenrofenSdk.getInstance().setDebug(config.logEnable == true)
            fenrofenLog.createlibrarylog();
            fenrofenLog.getInstance().setlevel(0);
            isInitialized = true;
            // The login is launched without waiting and its Boolean result is discarded, so
            // initialize returns before a session exists. Callers that need a session should call
            // loginSDK or check isLogin.
            GlobalMainScope.launch {
                FenrofenDeviceManager.loginSDK()
            }
            LogUtil.d(TAG, "SDK initialized successfully")
        } catch (e: Exception) {
            LogUtil.e(TAG, "SDK initialization failed: ${e.message}")
            isInitialized = false
        }
    }

    /**
     * Returns false without touching the SDK when not initialized; otherwise the manager's result
     * is passed through unchanged.
     */
    override suspend fun loginSDK(): Boolean {
        if (!checkInitialization()) {
            return false
        }
        return FenrofenDeviceManager.loginSDK()
    }

    override suspend fun logoutSDK(): Boolean {
        if (!checkInitialization()) {
            return false
        }
        return FenrofenDeviceManager.logoutSDK()
    }

    /**
     * The flag is cleared first so that calls racing with release fail the initialization check.
     * The scope is never recreated, so once it is cancelled no further status-change launches run
     * on this instance.
     */
    override fun release() {
        try {
            isInitialized = false
            coroutineScope.cancel()
            FenrofenDeviceManager.release()
        } catch (e: Exception) {
            LogUtil.e(TAG, "SDK release failed: ${e.message}")
        }
    }

    /**
     * A login counts only when the SDK session exists and belongs to the app's current user and
     * region. The SDK userAccount must equal the app uid ignoring case, and the SDK phoneCode must
     * equal the current country code. For example, SDK account "ab12" matches app uid "AB12", but
     * a null userInfo on either side gives false.
     */
    override fun isLogin(): Boolean {
        try {
            if (!checkInitialization()) {
                return false
            }
            val isLogin = FenrofenUser.getInstance().isLogin()
            val userAccount = FenrofenUser.getInstance().userInfo?.userAccount
            val countryCode = FenrofenUser.getInstance().userInfo?.phoneCode
            val account = AccountManager.getInstance().userInfo?.uid
            val currentCountry = AreaManager.currentCountry
            val isAccountMatch = userAccount?.equals(account, ignoreCase = true) == true

            // Unlike the account comparison above, this one is case-sensitive, and a null
            // phoneCode makes it false.
            val isCountryCodeMatch = countryCode?.equals(currentCountry.code) == true
            return isLogin && isAccountMatch && isCountryCodeMatch
        } catch (e: Exception) {
            LogUtil.e(TAG, "Check login status failed: ${e.message}")
            return false
        }
    }

    /**
     * Turns the helper's result lambda into a suspend call. The caller gets {success=true} or
     * {error=message} and never an exception.
     */
    override suspend fun addBluetoothDevice(
        ssid: String,
        password: String,
        timeZone: String,
        token: String?
    ): Map<String, Any> {
        return suspendCancellableCoroutine { continuation ->
            try {
                if (!checkInitialization()) {
                    // Pattern used throughout: resuming a continuation that already has a result
                    // throws, so each resume is skipped once the coroutine has been resumed or
                    // cancelled.
                    if (continuation.isActive) {
                        continuation.resume(mapOf("error" to "SDK not initialized"))
                    }
                    return@suspendCancellableCoroutine
                }
                FenrofenDeviceBleHelper.addBluetoothDevice(
                    ssid,
                    password,
                    timeZone,
                    token,
                    result = { result ->
                        when (result) {
                            is CameraResult.Success -> {
                                if (continuation.isActive) {
                                    continuation.resume(mapOf("success" to true))
                                }
                            }

                            is CameraResult.Error -> {
                                if (continuation.isActive) {
                                    // Falls back to the fixed message when the exception carries
                                    // no message.
                                    val errorMessage = result.exception.message ?: "发送配网信息失败"
                                    continuation.resume(mapOf("error" to errorMessage))
                                }
                            }
                        }
                    })
            } catch (e: Exception) {
                LogUtil.e(TAG, "addBluetoothDevice error: ${e.message}")
                if (continuation.isActive) {
                    continuation.resume(mapOf("error" to "发送配网信息操作失败: ${e.message}"))
                }
            }
        }
    }

    /**
     * Resolves on the first BLE callback only. connect yields success, while disconnect or failed
     * yield an error map. A disconnect that arrives after a successful connect is ignored by the
     * isActive guard.
     */
    override suspend fun connectBluetoothDevice(mac: String): Map<String, Any> {
        return suspendCancellableCoroutine { continuation ->
            try {
                if (!checkInitialization()) {
                    if (continuation.isActive) {
                        continuation.resume(mapOf("error" to "SDK not initialized"))
                    }
                    return@suspendCancellableCoroutine
                }
                FenrofenDeviceBleHelper.connectBluetoothDevice(mac, object : FenrofenBleCallback {
                    override fun connect() {
                        if (continuation.isActive) {
                            continuation.resume(mapOf("success" to true))
                        }
                    }

                    override fun disconnect() {
                        LogUtil.w(TAG, "Bluetooth device disconnected: ${mac}")
                        if (continuation.isActive) {
                            continuation.resume(mapOf("error" to "未连接蓝牙设备"))
                        }
                    }

                    override fun failed(currentActivity: String?) {
                        LogUtil.e(TAG, "Bluetooth connection failed: ${mac}, error: ${currentActivity}")
                        // If the failure text contains "token", a background re-login starts, but
                        // this call still returns the error, so the caller must retry the
                        // connection itself.
                        if (!currentActivity.isNullOrBlank()) {
                            if (currentActivity.contains("token")) {
                                GlobalMainScope.launch {
                                    FenrofenDeviceManager.loginSDK()
                                }
                            }
                        }
                        if (continuation.isActive) {
                            // A null failure text falls back to the default message; a blank one
                            // is passed through unchanged.
                            val errorMsg = currentActivity ?: "蓝牙连接失败"
                            continuation.resume(mapOf("error" to errorMsg))
                        }
                    }
                })

            } catch (e: Exception) {
                LogUtil.e(TAG, "connectBluetoothDevice error: ${e.message}")
                if (continuation.isActive) {
                    continuation.resume(mapOf("error" to "Connection failed: ${e.message}"))
                }
            }
        }
    }

    /**
     * Returns the helper's map unchanged, so its keys are whatever FenrofenDeviceBleHelper
     * produces.
     */
    override fun startBluetoothScan(): Map<String, Any> {
        try {
            if (!checkInitialization()) {
                return mapOf("error" to "SDK not initialized")
            }

            return FenrofenDeviceBleHelper.startBluetoothScan()

        } catch (e: Exception) {
            LogUtil.e(TAG, "Start bluetooth scan failed: ${e.message}")
            return mapOf("error" to "Bluetooth scan failed: ${e.message}")
        }
    }

    /**
     * Has no initialization check, so a scan can still be stopped after release. It reports
     * success whenever the helper call does not throw.
     */
    override fun stopBluetoothScan(): Map<String, Any> {
        try {
            FenrofenDeviceBleHelper.stopBluetoothScan()
            return mapOf("success" to true)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Stop bluetooth scan failed: ${e.message}")
            return mapOf("error" to "Stop bluetooth scan failed: ${e.message}")
        }
    }

    /**
     * Returns the alert messages as a JSON string. Not initialized, no messages, and any exception
     * all give an empty string, so callers cannot tell a failure from an empty result.
     */
    suspend fun getAlertMsgWithVideo(
        account: String,
        deviceID: String,
        timeZone: String,
        pageIndex: Int,
        count: Int,
        alertType: IntArray
    ): String {
        return try {
            if (!checkInitialization()) {
                LogUtil.e(TAG, "SDK not initialized, cannot get device list")
                return ""
            }
            // 未登录时先等待 2 秒
            if (!isLogin()) {
                // The wait happens once and login is not checked again afterwards. The query runs
                // whether or not the login finished in the meantime.
                delay(2000)
            }
            val msgList = FenrofenDeviceManager.getAlertMsgWithVideo(account, deviceID, timeZone, pageIndex, count, alertType)
            // Both a null and an empty list collapse to the empty string.
            if (msgList.isNullOrEmpty()) {
                return ""
            }
            val msgListJson = GsonUtils.toJson(msgList)
            msgListJson
        } catch (e: Exception) {
            LogUtil.e(TAG, "getAllDeviceAlarmListWithNewestMsg error: ${e.message}")
            ""
        }
    }

    /**
     * Only the device ID survives the conversion. Each entry becomes DeviceModel.emptyDevice()
     * with did set, and a null deviceID becomes an empty string instead of being dropped.
     */
    override suspend fun getDeviceList(): List<DeviceModel> {
        return try {
            if (!checkInitialization()) {
                LogUtil.e(TAG, "SDK not initialized, cannot get device list")
                return emptyList()
            }
            // An exception from the manager call lands in the outer catch and turns into an empty
            // list.
            val cameraList = FenrofenDeviceManager.getDeviceList()

            // 将 CameraInfo 列表转换为 DeviceModel 列表
            cameraList.mapNotNull { cameraInfo ->
                try {
                    val deviceModel = DeviceModel.emptyDevice()
                    deviceModel.did = cameraInfo.deviceID ?: ""
                    deviceModel
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Failed to convert camera info to device: ${cameraInfo.deviceID}, error: ${e.message}")
                    null
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "Get device list error: ${e.message}")
            emptyList()
        }
    }

    override suspend fun deleteDevice(deviceId: String): Boolean {
        return try {
            LogUtil.i(TAG, "deleteDevice deviceId： $deviceId")
            if (!checkInitialization()) {
                LogUtil.e(TAG, "SDK not initialized, cannot delete device")
                return false
            }
            // The manager's Boolean is returned directly; an exception becomes false.
            FenrofenDeviceManager.deleteDevice(deviceId)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Delete device error: ${e.message}")
            false
        }
    }

    override suspend fun renameDevice(deviceId: String, deviceName: String): Boolean {
        return try {
            if (!checkInitialization()) {
                LogUtil.e(TAG, "SDK not initialized, cannot rename device")
                return false
            }

            // Same contract as deleteDevice: the manager's Boolean, or false on any failure.
            FenrofenDeviceManager.renameDevice(deviceId, deviceName)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Rename device error: ${e.message}")
            false
        }
    }

    /**
     * Returns the code from the SDK's status map. Every failure path returns 1, which the code's
     * comments treat as offline: not initialized, an empty map, a blank or unknown ID, or an
     * exception. The first call also registers the push listener.
     */
    override suspend fun getDeviceStatus(sn: String): Int {
        try {
            LogUtil.i(TAG, "getDeviceStatus sn： $sn")
            if (!checkInitialization()) {
                return 1 // 默认离线
            }
            // Registered lazily on the first status query. Each change is re-posted on the main
            // thread to CameraManager.eventCallback, and a null callback drops it silently.
            if (!addDeviceStatusListener) {
                FenrofenIotController.getInstance()
                    .setFenrofenIotDeviceStatusListener { devStatus ->
                        // 设备变化状态
                        coroutineScope.launch {
                            CameraManager.eventCallback?.onDeviceStatusChange(devStatus)
                        }
                    }
                addDeviceStatusListener = true
            }
            // The SDK map is keyed by the serial without its first four characters, so sn
            // "ABCD1234" looks up "1234". An sn shorter than four characters throws, is caught
            // below, and returns 1.
            val deviceId = sn.substring(4)
            val deviceStatusMap: MutableMap<String, Int>? =
                FenrofenIotController.getInstance().queryDeviceStatus()
            if (deviceStatusMap.isNullOrEmpty()) {
                // 空值，默认返回离线
                return 1
            }
            // A key that is present but maps to null also gives 1.
            if (deviceId.isNotBlank() && deviceStatusMap.containsKey(deviceId)) {
                return deviceStatusMap[deviceId] ?: 1
            }
            // 默认返回离线
            return 1
        } catch (e: Exception) {
            LogUtil.e(TAG, "Get device status error: ${e.message}")
            return 1 // 出错时默认离线
        }
    }

    /**
     * Resolves to an empty map when not initialized, when the device is unknown, on an exception,
     * or when the SDK returns no params. An SDK failure gives {error=...}; otherwise the result
     * holds wifiStrength, sleepMode and mac.
     */
    override suspend fun getDeviceParams(deviceId: String): Map<String, Any> {
        return suspendCancellableCoroutine { continuation ->
            try {
                if (!checkInitialization()) {
                    if (continuation.isActive) {
                        continuation.resume(mutableMapOf())
                    }
                    return@suspendCancellableCoroutine
                }
                val deviceInfo = FenrofenDeviceManager.getDeviceInfo(deviceId)
                if (deviceInfo == null) {
                    if (continuation.isActive) {
                        continuation.resume(mutableMapOf())
                    }
                    return@suspendCancellableCoroutine
                }
                FenrofenIotManager.getInstance()
                    .getDeviceAllConfig(deviceInfo.snNum, true, object : IGetDeviceParamsCallback {
                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                            // A null or blank SDK message is replaced by a fixed text, so the
                            // error value is never empty.
                            val errorMessage = if (errorMsg.isNullOrBlank()) "getDeviceParams onFailed" else errorMsg
                            if (continuation.isActive) {
                                val errorMap = mapOf("error" to errorMessage)
                                continuation.resume(errorMap)
                            }
                        }

                        override fun onSuccess(deviceParams: DeviceParams?) {
                            if (deviceParams == null) {
                                if (continuation.isActive) {
                                    continuation.resume(mutableMapOf())
                                }
                                return
                            }
                            val wifiStrength = deviceParams.wifiStrength
                            val sleepMode = deviceParams.sleepMode
                            val mac = deviceParams.mac
                            // Maps the SDK's sleep value to the app enum: 1, 2 and 3 become the
                            // three OFF variants, and 0 or any other value becomes SLEEP_MODE_ON.
                            // setCameraSleepMode applies the inverse mapping.
                            val sleepModeType = when (sleepMode) {
                                1 -> SleepMode.SLEEP_MODE_OFF
                                2 -> SleepMode.SLEEP_MODE_OFF_TIMED
                                3 -> SleepMode.SLEEP_MODE_OFF_GEOGRAPHIC
                                else -> SleepMode.SLEEP_MODE_ON
                            }

                            // sleepMode is returned as the enum's type value, not the raw SDK
                            // number.
                            val resultList = mapOf("wifiStrength" to wifiStrength, "sleepMode" to sleepModeType.type, "mac" to mac)
                            if (continuation.isActive) {
                                continuation.resume(resultList)
                            }
                        }

                    })
            } catch (e: Exception) {
                LogUtil.e(TAG, "Get device params error: ${e.message}")
                if (continuation.isActive) {
                    continuation.resume(mutableMapOf())
                }
            }
        }
    }

    /**
     * Returns true only when setDeviceConfig reports success. Not initialized, an unknown device,
     * an SDK error and an exception all give false.
     */
    override suspend fun setCameraSleepMode(
        deviceId: String,
        mode: Int
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            try {
                if (!checkInitialization()) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    return@suspendCancellableCoroutine
                }
                val deviceInfo = FenrofenDeviceManager.getDeviceInfo(deviceId)
                if (deviceInfo == null) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    return@suspendCancellableCoroutine
                }
                // 转换 sleepMode
                val fenrofenSleepModeValue = when (mode) {
                    SleepMode.SLEEP_MODE_UNKNOWN.type, SleepMode.SLEEP_MODE_ON.type -> 0
                    SleepMode.SLEEP_MODE_OFF.type -> 1
                    SleepMode.SLEEP_MODE_OFF_TIMED.type -> 2
                    SleepMode.SLEEP_MODE_OFF_GEOGRAPHIC.type -> 3
                    else -> 0
                }

                val json = com.fenrofen.sdk.json.BaseJSONObject()
                // The config object sent to the device holds only this one converted sleep value.
                json.put("118", fenrofenSleepModeValue)

                FenrofenIotManager.getInstance().setDeviceConfig(
                    deviceInfo.snNum,
                    json,
                    object : IStringResultCallback {
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            LogUtil.e(TAG, "Set camera sleep mode failed: deviceId=$deviceId, mode=$mode, errorCode=$errorCode, errorMsg=$errorMsg")
                            if (continuation.isActive) {
                                continuation.resume(false)
                            }
                        }

                        override fun onSuccess(result: String?) {
                            LogUtil.d(TAG, "Set camera sleep mode success: deviceId=$deviceId, mode=$mode")
                            if (continuation.isActive) {
                                continuation.resume(true)
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                LogUtil.e(TAG, "setCameraSleepMode error: deviceId=$deviceId, mode=$mode, error=${e.message}")
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * Requires an initialized SDK and a non-blank app uid, and the request carries the current
     * country code from AreaManager. isLogin is not consulted, so the SDK session itself is not
     * checked here.
     */
    override suspend fun shareDevice(
        accountNumber: String,
        deviceId: String
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            try {
                LogUtil.i(TAG, "shareDevice deviceId： $deviceId, account: $accountNumber")
                val currentAccount = AccountManager.getInstance().userInfo
                if (!checkInitialization() || currentAccount?.uid.isNullOrBlank()) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    return@suspendCancellableCoroutine
                }
                FenrofenUser.getInstance()
                    .shareDevice (accountNumber,deviceId,AreaManager.currentCountry.code,
                        object : IResultCallback {
                            override fun onError(errorCode: Int, errorMsg: String?) {
                                if (continuation.isActive) {
                                    continuation.resume(false)
                                }
                                LogUtil.e(TAG, "shareDevice onError errorCode： $errorCode, errorMsg: $errorMsg")
                            }
                            override fun onSuccess() {
                                if (continuation.isActive) {
                                    continuation.resume(true)
                                }
                            }
                        })
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
                LogUtil.e(TAG, "shareDevice onError： ${e.message}")
            }
        }
    }

    /**
     * Same preconditions and result rules as shareDevice, but calls the SDK's cancel request.
     */
    override suspend fun cancelShareDevice(
        accountNumber: String,
        deviceId: String
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            try {
                LogUtil.i(TAG, "cancelShareDevice deviceId： $deviceId, account: $accountNumber")
                val currentAccount = AccountManager .getInstance().userInfo
                if (!checkInitialization() || currentAccount?.uid.isNullOrBlank()) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    return@suspendCancellableCoroutine
                }
                FenrofenUser.getInstance()
                    .cancelShareDevice (accountNumber,deviceId,AreaManager.currentCountry.code,
                        object : IResultCallback {
                            override fun onError(errorCode: Int, errorMsg: String?) {
                                if (continuation.isActive) {
                                    continuation.resume(false)
                                }
                                LogUtil.e(TAG, "cancelShareDevice onError errorCode： $errorCode, errorMsg: $errorMsg")
                            }
                            override fun onSuccess() {
                                if (continuation.isActive) {
                                    continuation.resume(true)
                                }
                            }
                        })
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
                LogUtil.e(TAG, "cancelShareDevice onError： ${e.message}")
            }
        }
    }

    /**
     * Makes two SDK round trips. It fetches the share messages, picks the first one for this
     * device whose state is "2", then answers it with dealFlag. No match, a fetch error or a deal
     * error all give false.
     */
    override suspend fun dealShareMessage(
        dealFlag: Int,
        deviceId: String
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            try {
                LogUtil.i(TAG, "dealShareMessage deviceId： $deviceId, dealFlag: $dealFlag")
                val currentAccount = AccountManager.getInstance().userInfo
                if (!checkInitialization() || currentAccount?.uid.isNullOrBlank()) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    return@suspendCancellableCoroutine
                }
                FenrofenUser.getInstance()
                    .getShareMessage(object : IShareMessageCallback {
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            if (continuation.isActive) {
                                continuation.resume(false)
                            }
                            LogUtil.e(TAG, "getShareMessage onError code： $errorCode, error: $errorMsg")
                        }

                        override fun onSuccess(shareMessages: ArrayList<ShareMessage>?) {
                            // 查找该设备状态为 "2" 的分享消息
                            val shareMessage = shareMessages?.firstOrNull {
                                // Null entries are skipped, and if several messages match, only
                                // the first is dealt with.
                                it != null && it.deviceID == deviceId && it.state == "2"
                            }
                            if (shareMessage != null) {
                                FenrofenUser.getInstance()
                                    .dealShareMessage(shareMessage.msgID, dealFlag,
                                        object : IResultCallback {
                                            override fun onError(errorCode: Int, errorMsg: String?) {
                                                if (continuation.isActive) {
                                                    continuation.resume(false)
                                                }
                                                LogUtil.e(TAG, "dealShareMessage code： $errorCode, error: $errorMsg")
                                            }
                                            override fun onSuccess() {
                                                if (continuation.isActive) {
                                                    continuation.resume(true)
                                                }
                                            }
                                        })
                            } else if (continuation.isActive) {
                                continuation.resume(false)
                            }
                        }
                    })
            } catch (e: Exception) {
                LogUtil.e(TAG, "dealShareMessage error: ${e.message}")
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * 微锐处理图片消息
     */
    suspend fun handleEncodedImage(deviceId: String, msgId: String, picInfo: Set<String>): Array<Any?>? {
        // A blank deviceId or msgId returns null before the manager is called. picInfo is passed
        // through unchecked, and any exception also yields null.
        return try {
            if (!checkInitialization()) {
                LogUtil.e(TAG, "SDK not initialized")
                return null
            }

            if (deviceId.isBlank()) return null
            if (msgId.isBlank()) return null

            FenrofenDeviceManager.handleEncodedImage(deviceId, msgId, picInfo)
        } catch (e: Exception) {
            LogUtil.e(TAG, "handleEncodedImage error: ${e.message}")
            null
        }
    }

    /**
     * Logs and returns false until initialize succeeds, and again after release.
     */
    private fun checkInitialization(): Boolean {
        if (!isInitialized) {
            LogUtil.e(TAG, "SDK not initialized, please call initialize() first")
            return false
        }
        return true
    }

    /**
     * Declared after its uses but initialized with the instance, so it exists before any method
     * can run. SupervisorJob keeps one failed forwarding launch from cancelling the others, and
     * Main dispatch delivers events to CameraManager on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * TAG is shared by the bridge and by its nested MQTT callback class.
     */
    companion object Constants {
        const val TAG = "FenrofenCameraBridge"
    }

    /**
     * Every callback here only writes a log line. None of these MQTT events, including doorbell
     * calls and logins on other devices, reaches CameraManager or changes the bridge's state.
     */
    class FenrofenMqttMessageCallback : MqttMessageCallback {
        /**
         * The three-argument forms are marked deprecated but are still overridden next to the
         * four-argument forms below, and they likewise only log.
         */
        @Deprecated("Deprecated in Java")
        override fun requestReceivingDevice(p0: String, p1: String, p2: String) {
            LogUtil.d(TAG, "Request receiving device (deprecated): $p0, $p1, $p2")
        }

        @Deprecated("Deprecated in Java")
        override fun requestShareDevice(p0: String, p1: String, p2: String) {
            LogUtil.d(TAG, "Request share device (deprecated): $p0, $p1, $p2")
        }

        override fun requestReceivingDevice(
            p0: String,
            p1: String,
            p2: String,
            p3: String
        ) {
            LogUtil.d(TAG, "Request receiving device: $p0, $p1, $p2, $p3")
        }

        override fun requestShareDevice(
            p0: String,
            p1: String,
            p2: String,
            p3: String
        ) {
            LogUtil.d(TAG, "Request share device: $p0, $p1, $p2, $p3")
        }

        override fun ReceivedDevice(deviceID: String) {
            LogUtil.d(TAG, "Received device: $deviceID")
        }

        override fun addDeviceFailed(deviceID: String) {
            LogUtil.e(TAG, "Add device failed: $deviceID")
        }

        override fun addDeviceFailedNoMatchAreas(deviceID: String) {
            LogUtil.e(TAG, "Add device failed no match areas: $deviceID")
        }

        override fun addDeviceFailedUnbundled(deviceID: String) {
            LogUtil.e(TAG, "Add device failed unbundled: $deviceID")
        }

        override fun addDeviceSuccess(deviceID: String) {
            LogUtil.d(TAG, "Add device success: $deviceID")
        }

        /**
         * Only a warning is logged; isLogin keeps depending on FenrofenUser's own session state.
         */
        override fun deviceUnbundled() {
            LogUtil.w(TAG, "Device unbundled")
        }

        /**
         * The bridge does not log out or clear its flag here, so later calls still go through the
         * SDK.
         */
        override fun loginOnOtherDevices() {
            LogUtil.w(TAG, "Login on other devices detected")
        }

        override fun onCancelSharingDevice(account: String, deviceID: String) {
            LogUtil.d(TAG, "Cancel sharing device: $account, $deviceID")
        }

        override fun onChimeDeviceLimit(p0: String) {
            LogUtil.w(TAG, "Chime device limit: $p0")
        }

        override fun onCloudServiceDis() {
            LogUtil.w(TAG, "Cloud service disconnected")
        }

        override fun onDoorbellCall(deviceID: String, isVideoCall: Boolean) {
            LogUtil.d(TAG, "Doorbell call: device=$deviceID, hasVideo=$isVideoCall")
        }

        /**
         * Logged through the message object's own string form.
         */
        override fun onFamilyMessage(familyMqttMessage: FamilyMqttMsg) {
            LogUtil.d(TAG, "Family message: $familyMqttMessage")
        }

        override fun onPermissionChanged(permission: String) {
            LogUtil.d(TAG, "Permission changed: $permission")
        }

        override fun onVoiceDoorbellCall(deviceID: String) {
            LogUtil.d(TAG, "Voice doorbell call: device=$deviceID")
        }

        /**
         * Catch-all for codes without a dedicated callback; the code and message are only logged.
         */
        override fun otherMessage(code: Int, message: String) {
            LogUtil.d(TAG, "MQTT other message: code=$code, message=$message")
        }
    }
}
