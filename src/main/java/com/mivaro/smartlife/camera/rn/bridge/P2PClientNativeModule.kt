/*
 * Bridges React Native calls to the camera SDK singleton returned by FenrofenUser.getInstance().
 * FenrofenDeviceManager supplies the current device id, camera info and device params. Most bridge
 * methods check their arguments, call one SDK method with an anonymous callback, and turn that
 * callback into a promise result through resolvePromise. resolvePromise rejects on any non-zero
 * code and otherwise resolves a {code, data, msg} map. Firmware upgrade and SD card formatting run
 * long: once their start call succeeds, a callbackFlow is collected in a job held in a field, and
 * each reported value is pushed to JavaScript as a device event until the flow ends or a stop
 * method cancels the job. Several setters and readers take unchanged values from the SDK's
 * cachedDeviceParams.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.annotation.SuppressLint
import android.dreame.module.GlobalMainScope
import android.dreame.module.R
import android.dreame.module.data.Result
import android.dreame.module.data.getString
import android.dreame.module.data.network.toResult
import android.dreame.module.exception.MivaroException
import android.dreame.module.manager.AccountManager
import android.dreame.module.util.LogUtil
import android.os.Build
import androidx.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import com.mivaro.smartlife.camera.bean.FenrofenOrderBean
import com.mivaro.smartlife.camera.bean.FenrofenPackageBean
import com.mivaro.smartlife.camera.service.CameraService
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.mivaro.smartlife.camera.utils.TimezoneFormatter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.UserRequestManager
import com.fenrofen.sdk.bean.AllDeviceServiceInfo
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.bean.DeviceUpgradeInfo
import com.fenrofen.sdk.bean.PatrolBean
import com.fenrofen.sdk.bean.SDCardInfo
import com.fenrofen.sdk.bean.ServicePackageInfo
import com.fenrofen.sdk.bean.WifiBean
import com.fenrofen.sdk.callback.IAllDeviceServiceCallback
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback
import com.fenrofen.sdk.callback.IDeviceUpgradeAllPercentCallback
import com.fenrofen.sdk.callback.IDeviceUpgradeCallback
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.callback.ISDCardFormatCallback
import com.fenrofen.sdk.callback.ISDCardInfoCallback
import com.fenrofen.sdk.callback.IServicePackageCallback
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.fenrofen.sdk.callback.IStringResultCallback
import com.fenrofen.sdk.json.BaseJSONObject
import com.fenrofen.sdk.utils.GsonUtil
import com.fenrofen.sdk.utils.MMKVUtil
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

/**
 * Registered with React Native under NAME, which getName also returns, so JavaScript finds the
 * module by that string; events go out through the context passed to the constructor.
 */
@ReactModule(name = P2PClientNativeModule.NAME)
class P2PClientNativeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "P2PClientNativeModule"
        private const val TAG = "P2PClientNativeModule"

        /**
         * JavaScript subscribes to this event name. Each payload is a map with one string entry,
         * deviceUpgradePercent, holding a percentage such as "45", a failure text, or "-1" when
         * starting the upgrade fails.
         */
        const val EVENT_DEVICE_UPGRADE_PERCENT_CHANGE = "onDeviceUpgradePercentChange"
        /**
         * Event for SD card formatting progress. The payload's single string entry,
         * sdCardFormatPercentChange, carries the reported percentage, or "-1" when starting the
         * format fails.
         */
        const val EVENT_SD_CARD_FORMAT_CHANGE = "onSdCardFormatPercentChange"
        /**
         * Used for failures found on this side, such as missing arguments, device id or params;
         * SDK failures pass their own codes through instead. resolvePromise rejects on any code
         * other than SUCCESS_CODE.
         */
        private const val ERROR_CODE = -1
        private const val SUCCESS_CODE = 0
    }

    /**
     * Job collecting the SD card format progress flow. getSDCardFormatPercent sets it and only
     * stopSDCardFormatMonitoring clears it. When the flow finishes on its own, the job stays here
     * but is no longer active, and the start guard checks exactly that.
     */
    private var sdCardFormatJob: Job? = null
    /**
     * Same role for the firmware upgrade progress flow, set by getDeviceUpgradePercent and cleared
     * by stopUpgradeMonitoring.
     */
    private var deviceUpgradeJob: Job? = null

    /**
     * Items of the upgrade flow, handled in getDeviceUpgradePercent. Progress only forwards its
     * value, while Success, Failure and Stalled each send one last event and stop monitoring.
     */
    sealed class UpgradeResult {
        data class Progress(val percent: Int) : UpgradeResult()
        data class Success(val percent: Int) : UpgradeResult()
        data class Failure(val reason: String) : UpgradeResult()
        data class Stalled(val reason: String) : UpgradeResult()
    }

    /**
     * Builds a cold flow of SD format percentages: the SDK is asked for nothing until the flow is
     * collected. Each collection, including each retry, registers a new progress callback.
     */
    private fun createSDCardFormatFlow(): Flow<Int> {
        return callbackFlow {
            LogUtil.i(TAG, "SD card format flow callbackFlow started")
            FenrofenUser.getInstance().getSDCardFormatPercent(object : ISDCardFormatPercentCallback {
                override fun onFailed(code: Int, error: String?) {
                    LogUtil.e(TAG, "Failed to get SD format percentage: $code, $error")
                    // An SDK failure cancels the producer with the code and message in the cause,
                    // instead of closing it the way a finished format does below, so the flow ends
                    // with an error rather than normally.
                    cancel("SD card format Error: $error", Exception("Code: $code, Error: $error"))
                }

                override fun onSuccess(percent: Int) {
                    LogUtil.i(TAG, "SD card format progress: $percent%")
                    // Each reading is forwarded before the completion check, and a value of 100 or
                    // more then closes the channel. For readings 30, 80, 100, JavaScript receives
                    // "30", "80" and "100", then awaitClose returns and the flow completes
                    // normally.
                    trySend(percent)
                    if (percent >= 100) {
                        LogUtil.i(TAG, "SD card formatting completed successfully")
                        close()
                    }
                }
            })
            // Keeps the producer suspended so the callback can keep delivering values. It returns
            // once close or cancel is called or the collecting job is cancelled.
            awaitClose {
                LogUtil.i(TAG, "SD card format flow callbackFlow closed")
            }
        }.flowOn(Dispatchers.IO)
            .retryWhen { cause, attempt ->
                LogUtil.w(TAG, "Retry attempt $attempt for SD card format flow: ${cause.message}")
                // attempt counts from 0, so attempts 0, 1 and 2 retry and the fourth error passes
                // on: at most three resubscriptions. VirtualMachineError and its subclasses, such
                // as OutOfMemoryError, are never retried. A normal close() is not an error, so
                // finishing at 100 never triggers a retry.
                attempt < 3 && cause !is VirtualMachineError
            }
    }

    /**
     * Builds a cold flow of upgrade states from the SDK's upgrade percentage callback. As with the
     * SD format flow, each collection and retry registers a fresh callback. The producer stays in
     * awaitClose until a terminal reading or failure closes it.
     */
    private fun createUpgradeProgressFlow(): Flow<UpgradeResult> = callbackFlow {
        val callback = object : IDeviceUpgradeAllPercentCallback {
            override fun onFailed(code: Int, error: String?) {
                // An SDK failure becomes a Failure whose reason is the error text, or the string
                // "null" when the SDK passes none. Closing right after still lets the collector
                // receive the item, since closed channels deliver what is already buffered.
                trySend(UpgradeResult.Failure("$error"))
                close()
            }

            override fun onSuccess(percent1: Int, percent2: Int, percent3: Int) {
                LogUtil.i(TAG, "Individual percentages: $percent1, $percent2, $percent3")
                // Only the first of the three reported percentages decides the outcome; the other
                // two are only logged. For readings 45, 100, 0, the value used is 45.
                val maxPercent = percent1
                // A Progress item is emitted for every reading before it is classified, so
                // terminal readings produce two items. For example, 100 gives Progress(100) then
                // Success(100), and JavaScript receives "100" twice.
                trySend(UpgradeResult.Progress(maxPercent))
                // Check for completion
                when {
                    maxPercent == 100 -> {
                        trySend(UpgradeResult.Success(maxPercent))
                        close()
                    }
                    // Values below -1 count as errors. For example, -5 emits Progress(-5), then
                    // Failure("Upgrade error: -5"), and closes, so JavaScript receives "-5"
                    // followed by that text.
                    maxPercent < -1 -> {
                        trySend(UpgradeResult.Failure("Upgrade error: $maxPercent"))
                        close()
                    }
                    // -1 keeps the flow open without a terminal item, but the Progress(-1) already
                    // emitted still reaches JavaScript as "-1".
                    maxPercent == -1 -> {
                        LogUtil.i(TAG, "Upgrade waiting to start")
                    }
                    else -> {
                        // Every other value, 0 to 99 or anything above 100, is only logged while
                        // the flow waits for the next reading.
                        LogUtil.i(TAG, "Upgrade in progress: $maxPercent%")
                    }
                }
            }
        }
        // The callback is registered inside the producer, which flowOn moves to Dispatchers.IO.
        // Collection and the onEach handling stay on the collector's dispatcher.
        FenrofenUser.getInstance().getDeviceUpgradePercent(callback)
        awaitClose {
            LogUtil.i(TAG, "Device upgrade flow callbackFlow closed")
        }
    }.flowOn(Dispatchers.IO)
        .retryWhen { cause, attempt ->
            LogUtil.w(TAG, "Retry attempt $attempt for device upgrade flow: ${cause.message}")
            // Same policy as the SD format flow: up to three resubscriptions for any error except
            // VirtualMachineError, each calling the SDK's getDeviceUpgradePercent again. Terminal
            // readings close normally and are not retried.
            attempt < 3 && cause !is VirtualMachineError
        }

    // Helper function to resolve Promise with a consistent result format
    internal fun <T : Any?> resolvePromise(
        code: Int,
        data: T,
        msg: String?,
        promise: Promise,
        method: String
    ) {
        try {
            LogUtil.i(TAG, "$method called result==> code: $code, msg: $msg")
            // Any code other than SUCCESS_CODE rejects with the code as a string and ignores data,
            // so the null, false, 0 or "" passed as data on failures never reaches JavaScript. A
            // null or blank message becomes "error": code 1002 with message null rejects as
            // ("1002", "error").
            if (code != SUCCESS_CODE) {
                promise.reject(
                    code.toString(),
                    msg.takeIf { !it.isNullOrBlank() } ?: "error"
                )
                return
            }
            // A success resolves one map with three keys: code, which is 0 on this path, data and
            // msg.
            val resultMap = Arguments.createMap().apply {
                putInt("code", code)
                // Int, String, Boolean and WritableArray keep their bridge type, and null becomes
                // a JS null. Anything else, including the Maps and lists the bridge methods build,
                // is serialized by GsonUtil.toJson and sent as a string, so JavaScript has to
                // parse data for those results.
                when (data) {
                    is Int -> putInt("data", data)
                    is String -> putString("data", data)
                    is Boolean -> putBoolean("data", data)
                    is WritableArray -> putArray("data", data)
                    null -> putNull("data")
                    else -> putString("data", GsonUtil.toJson(data))
                }
                // A null or blank success message becomes "success", so callers passing "" still
                // send msg "success".
                putString("msg", msg.takeIf { !it.isNullOrBlank() } ?: "success")
            }
            promise.resolve(resultMap)
        } catch (e: Exception) {
            LogUtil.e(TAG, "$method resolving promise error: ${e.message}")
            // If building or sending the map throws, the same promise is rejected instead. The
            // rejection keeps the original code, which is "0" when the failure happened on the
            // success path.
            promise.reject(code.toString(), "Error resolving promise: ${e.message}")
        }
    }

    // Helper function to send events to JS
    private fun sendEventToJS(eventName: String, params: WritableMap) {
        // reactApplicationContext is the context the module was built with; its device event
        // emitter carries events to JavaScript.
        val context = reactApplicationContext
        if (context is ReactContext) {
            // Events go out only while the JavaScript instance is active. Otherwise the event is
            // logged and dropped, not queued, so a progress value sent during a reload is lost.
            if (context.hasActiveCatalystInstance()) {
                context
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(eventName, params)
            } else {
                LogUtil.i(TAG, "ReactContext is not active. Cannot send event: $eventName")
            }
        } else {
            LogUtil.i(TAG, "Context is not a ReactContext. Cannot send event: $eventName")
        }
    }

    /**
     * Asks the SDK to capture a payment order, with aiOrCloud mapped to the first argument (true
     * gives 1, false gives 0). The result comes back as a JSON data string holding orderId.
     */
    @ReactMethod
    fun catchOrderStatus(url: String, aiOrCloud: Boolean?, promise: Promise) {
        LogUtil.i(TAG, "catchOrderStatus called with aiOrCloud: $aiOrCloud")
        // A flag missing on the JavaScript side arrives as null and is rejected before any SDK
        // call.
        if (aiOrCloud == null) {
            resolvePromise(ERROR_CODE, null, "aiOrCloud cannot be null", promise, "catchOrderStatus")
            return
        }
        FenrofenUser.getInstance().capturePaymentOrder(
            (if (aiOrCloud) 1 else 0),
            "orderId",
            2,
            "",
            object : IStringResultCallback {
                override fun onError(code: Int, error: String?) {
                    resolvePromise(code, "", error, promise, "catchOrderStatus")
                }

                override fun onSuccess(result: String?) {
                    // A null SDK result still succeeds, with orderId set to "".
                    val resultData = mapOf("orderId" to (result ?: ""))
                    resolvePromise(SUCCESS_CODE, resultData, "success", promise, "catchOrderStatus")
                }
            }
        )
    }

    @ReactMethod
    fun checkNewFirmwareForDev(promise: Promise) {
        LogUtil.i(TAG, "checkNewFirmwareForDev called")
        // The current camera's snNum and tp go into the firmware check, so without a selected
        // camera the call rejects before any request is made.
        val cameraInfo = FenrofenDeviceManager.getCurrentDeviceInfo()
        if (cameraInfo == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "cameraInfo is null",
                promise,
                "checkNewFirmwareForDev"
            )
            return
        }
        // This trailing-lambda call resolves to the callback helper near the end of the class,
        // with its default current device id, not to the bridge method of the same name. A null or
        // empty answer, which the helper also gives on any lookup error, rejects here.
        getDeviceFirmwareVersion { result ->
            if (result == null || result.isEmpty()) {
                resolvePromise(
                    ERROR_CODE,
                    null,
                    "firmwareVersion is null",
                    promise,
                    "checkNewFirmwareForDev"
                )
                return@getDeviceFirmwareVersion
            }
            // The version reply is parsed and its result object supplies devVersion and
            // protocolVersion. When baseResultJson is null, both values and firmwareInfo are sent
            // as null unless the cache fills devVersion.
            val baseResultJson = BaseJSONObject(result).optJSONObject("result")
            var deviceVersion = baseResultJson?.optString("devVersion")
            val protocolVersion = baseResultJson?.optInt("protocolVersion")
            // A blank or missing devVersion falls back to the firmwareCode in the SDK's cached
            // device params, which is itself null when nothing is cached.
            if (deviceVersion.isNullOrBlank()) {
                deviceVersion = FenrofenUser.getInstance().cachedDeviceParams?.firmwareCode
            }
            FenrofenUser.getInstance().checkNewFirmwareForDev(
                deviceVersion,
                cameraInfo.snNum,
                cameraInfo.tp,
                object : ICheckNewFirmwareForDevCallback {
                    override fun onSuccess(info: DeviceUpgradeInfo?) {
                        // upgradeInfo is the SDK's object as returned. The whole map goes through
                        // resolvePromise's serialization branch, so JavaScript gets one JSON
                        // string with the upgrade info nested inside and firmwareInfo as an
                        // embedded JSON string.
                        val resultData = mapOf(
                            "devVersion" to deviceVersion,
                            "protocolVersion" to protocolVersion,
                            "firmwareInfo" to baseResultJson?.toString(),
                            "upgradeInfo" to info
                        )
                        resolvePromise(SUCCESS_CODE, resultData, "success", promise, "checkNewFirmwareForDev")
                    }

                    override fun onError(code: Int, error: String?) {
                        resolvePromise(code, null, error, promise, "checkNewFirmwareForDev")
                    }
                }
            )
        }
    }

    @ReactMethod
    fun createOrder(
        payMoney: String,
        packageId: String,
        flag: Int,
        productId: Boolean,
        currencySymbol: String,
        discountProductIdNew: String,
        coupon_code: Boolean,
        promise: Promise
    ) {
        // The SDK receives coupon_code as 1 or 0, payMoney, flag, packageId and currencySymbol,
        // together with a one-element list holding the current device id.
        LogUtil.i(TAG, "createOrder called")
        val did = FenrofenDeviceManager.currentDeviceId
        // Order creation needs a current device; without one the promise rejects before the SDK is
        // called.
        if (did.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, null, "deviceId is null", promise, "createOrder")
            return
        }
        val deviceList = mutableListOf(did)
        FenrofenUser.getInstance().createPaymentOrder(
            if (coupon_code) 1 else 0,
            payMoney,
            flag,
            1,
            packageId,
            deviceList,
            currencySymbol,
            "",
            "",
            "",
            object : IStringResultCallback {
                override fun onSuccess(info: String?) {
                    // A success without a URL becomes a rejection, so a resolved createOrder
                    // carries a non-blank approveUrl inside its JSON data string.
                    if (info.isNullOrBlank()) {
                        resolvePromise(ERROR_CODE, null, "approveUrl is null", promise, "createOrder")
                        return
                    }
                    val resultData = mutableMapOf("approveUrl" to info)
                    resolvePromise(SUCCESS_CODE, resultData, "success", promise, "createOrder")
                }

                override fun onError(code: Int, error: String) {
                    resolvePromise(code, null, error, promise, "createOrder")
                }
            }
        )
    }

    @ReactMethod
    fun getAllServerPackageInfo(packageType: Int?, promise: Promise) {
        LogUtil.i(TAG, "getAllServerPackageInfo called with packageType: $packageType")
        // packageType is boxed so that a missing JavaScript value shows up as null and can be
        // rejected here.
        if (packageType == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "packageType cannot be null",
                promise,
                "getAllServerPackageInfo"
            )
            return
        }
        val did = FenrofenDeviceManager.currentDeviceId
        if (did.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, null, "deviceId is null", promise, "getAllServerPackageInfo")
            return
        }
        val deviceList = mutableListOf(did)
        // Any packageType other than 0 is sent as 1, so the SDK only ever sees 0 or 1. The device
        // list goes as a JSON array string with the single current id.
        FenrofenUser.getInstance().getAllServerPackageInfo(
            if (packageType == 0) 0 else 1,
            GsonUtil.toJson(deviceList),
            "",
            object : IServicePackageCallback {
                override fun onSuccess(info: ServicePackageInfo?) {
                    val paypalPackageList = ArrayList<FenrofenPackageBean>()
                    val packageList = info?.packageList
                    if (!packageList.isNullOrEmpty()) {
                        for (packageInfo in packageList) {
                            // Only packages with payType 2 are kept and copied into
                            // FenrofenPackageBean. The empty strings, 0 and 0L are filled by this
                            // code, and subState becomes a Boolean that is true only for 1.
                            // Packages with payTypes 1, 2 and 2 yield a list of two.
                            if (packageInfo.payType == 2) {
                                paypalPackageList.add(
                                    FenrofenPackageBean(
                                        packageInfo.id,
                                        packageInfo.originalPackageId,
                                        packageInfo.mealType,
                                        packageInfo.mealQuantity.toString(),
                                        0,
                                        packageInfo.money.toString(),
                                        packageInfo.moneyThreshold,
                                        packageInfo.clientId,
                                        packageInfo.currencyCode,
                                        packageInfo.currencySymbol,
                                        packageInfo.packageType,
                                        packageInfo.payType,
                                        packageInfo.productId,
                                        "",
                                        packageInfo.discountProductId,
                                        "",
                                        "",
                                        packageInfo.discountMoney.toString(),
                                        packageInfo.isDiscountSale,
                                        0L,
                                        packageInfo.discount,
                                        packageInfo.startTime,
                                        packageInfo.endTime,
                                        "",
                                        packageInfo.couponSign,
                                        "",
                                        "",
                                        packageInfo.groupFlag,
                                        packageInfo.isSubscribe,
                                        packageInfo.subState == 1,
                                        packageInfo.bindDeviceNum,
                                        packageInfo.aiType
                                    )
                                )
                            }
                        }
                    }
                    // A null reply or no matching package still resolves, with an empty
                    // paypalPackageList.
                    val resultData = mapOf("paypalPackageList" to paypalPackageList)
                    resolvePromise(SUCCESS_CODE, resultData, "", promise, "getAllServerPackageInfo")
                }

                override fun onError(code: Int, error: String?) {
                    resolvePromise(code, null, error, promise, "getAllServerPackageInfo")
                }
            }
        )
    }

    @ReactMethod
    fun getCodeAuth(promise: Promise) {
        LogUtil.i(TAG, "getCodeAuth called")
        // Runs the permit lookup on Dispatchers.IO in GlobalMainScope and returns to
        // Dispatchers.Main before touching the promise. Every path in the block ends in a
        // resolvePromise call.
        GlobalMainScope.launch(Dispatchers.IO) {
            try {
                val userInfo = AccountManager.getInstance().userInfo
                // requireNotNull throws IllegalArgumentException for a missing user or a blank
                // uid. The outer catch turns that into a rejection with the message "User info or
                // uid is null".
                val uid = requireNotNull(userInfo?.uid?.takeIf { it.isNotBlank() }) { "User info or uid is null" }
                // Failures are folded into a Result.Error. Unknown host, timeout and other
                // IOExceptions give the network-error text, HttpException gives the server-error
                // text with its HTTP status, and anything else gives the server-error text.
                // UnknownHostException and SocketTimeoutException are IOExceptions, so their
                // catches only run while they stay above the IOException one.
                val result = try {
                    CameraService.findUnUsedCodePermit(uid).toResult()
                } catch (e: UnknownHostException) {
                    e.printStackTrace()
                    Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                    Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
                } catch (e: IOException) {
                    e.printStackTrace()
                    Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
                } catch (e: HttpException) {
                    e.printStackTrace()
                    Result.Error(MivaroException(e.code(), getString(R.string.toast_server_error)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.Error(MivaroException(-1, getString(R.string.toast_server_error)))
                }
                // Only Result.Success resolves, with its data going through resolvePromise's type
                // mapping. Every error rejects with ERROR_CODE, so JavaScript gets the exception's
                // message but not the code stored in it.
                withContext(Dispatchers.Main) {
                    if (result is Result.Success) {
                        resolvePromise(SUCCESS_CODE, result.data, "success", promise, "getCodeAuth")
                    } else {
                        resolvePromise(
                            ERROR_CODE,
                            null,
                            (result as? Result.Error)?.exception?.message,
                            promise,
                            "getCodeAuth"
                        )
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    resolvePromise(ERROR_CODE, null, e.message, promise, "getCodeAuth")
                }
            }
        }
    }

    @ReactMethod
    fun getDeviceAutoUpdateConfig(promise: Promise) {
        LogUtil.i(TAG, "getDeviceAutoUpdateConfig called")
        val did = FenrofenDeviceManager.currentDeviceId
        // The current device id is passed as read, without a blank check. The reply is read as
        // JSON with an integer status.
        FenrofenUser.getInstance().getAutoConfig(did, object : IStringResultCallback {
            override fun onSuccess(info: String?) {
                try {
                    // A status above 1 means enabled: setDeviceAutoUpdateConfig writes 2 for on
                    // and 1 for off, so status 2 resolves true and 1 resolves false. A reply that
                    // cannot be parsed or lacks an integer status throws and becomes a rejection.
                    val config = BaseJSONObject(info).getInt("status")
                    resolvePromise(SUCCESS_CODE, config > 1, "", promise, "getDeviceAutoUpdateConfig")
                } catch (e: Exception) {
                    resolvePromise(ERROR_CODE, false, e.message, promise, "getDeviceAutoUpdateConfig")
                }
            }

            override fun onError(code: Int, error: String?) {
                resolvePromise(code, false, error, promise, "getDeviceAutoUpdateConfig")
            }
        })
    }

    @ReactMethod
    fun getDeviceFirmwareVersion(did: String?, promise: Promise) {
        LogUtil.i(TAG, "getDeviceFirmwareVersion called")
        // An explicit did wins; a null or blank one falls back to the current device. The call
        // rejects only when both are blank.
        var deviceId: String? = did
        if (deviceId.isNullOrBlank()) {
            deviceId = FenrofenDeviceManager.currentDeviceId
        }
        if (deviceId.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, null, "did is null", promise, "getDeviceFirmwareVersion")
            return
        }
        // The version lookup queries the resolved deviceId above.
        getDeviceFirmwareVersion(deviceId) { result ->
            if (result == null || result.isEmpty()) {
                // A null or empty reply falls back to the cached firmwareCode, which the helper
                // also returns on any SDK error. The cached code is resolved when present;
                // otherwise the call rejects.
                val firmwareCode = FenrofenUser.getInstance().cachedDeviceParams?.firmwareCode
                if (firmwareCode.isNullOrBlank()) {
                    resolvePromise(
                        ERROR_CODE,
                        "",
                        "firmwareCode is null",
                        promise,
                        "getDeviceFirmwareVersion"
                    )
                } else {
                    resolvePromise(
                        SUCCESS_CODE,
                        firmwareCode,
                        "",
                        promise,
                        "getDeviceFirmwareVersion"
                    )
                }
                return@getDeviceFirmwareVersion
            }
            try {
                // devVersion from the result object becomes the data string. A reply without a
                // result object resolves with a JS null, and a reply that cannot be parsed rejects
                // through the catch below.
                val baseResultJson = BaseJSONObject(result).optJSONObject("result")
                resolvePromise(
                    SUCCESS_CODE,
                    baseResultJson?.optString("devVersion"),
                    "success",
                    promise,
                    "getDeviceFirmwareVersion"
                )
            } catch (e: Exception) {
                resolvePromise(
                    ERROR_CODE,
                    "",
                    e.message.toString(),
                    promise,
                    "getDeviceFirmwareVersion"
                )
            }
        }
    }

    @ReactMethod
    fun getDeviceInfo(abilityType: ReadableArray?, promise: Promise) {
        LogUtil.i(TAG, "getDeviceInfo called")
        try {
            // Params are requested through FenrofenDeviceManager. Failures reported by the SDK
            // arrive in onFailed and reject with the SDK's code and message.
            FenrofenDeviceManager.getDeviceParams(object : IGetDeviceParamsCallback {
                override fun onSuccess(params: DeviceParams?) {
                    if (params == null) {
                        resolvePromise(ERROR_CODE, null, "deviceParams is null", promise, "getDeviceInfo")
                        return
                    }
                    // Round-tripping through fastjson turns the params bean into a JSONObject,
                    // which is also a Map keyed by the bean's property names.
                    val paramsJson = JSON.parseObject(JSON.toJSONString(params))
                    // With abilityType, only the listed keys are returned, each mapped to its
                    // value or to null when no such property exists: ["wifiName", "other"] gives
                    // wifiName with its value and other as null. A null array returns every
                    // property; an empty array returns an empty map.
                    val resultData: Map<String, Any?> = abilityType?.toArrayList()
                        ?.associate { key -> key.toString() to paramsJson[key.toString()] }
                        ?: paramsJson
                    resolvePromise(SUCCESS_CODE, resultData, "success", promise, "getDeviceInfo")
                }

                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, null, error, promise, "getDeviceInfo")
                }
            })
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, null, e.message, promise, "getDeviceInfo")
        }
    }

    fun getDeviceUpgradePercent() {
        // A collection that is already running is left alone, so repeated starts don't stack
        // callbacks or duplicate events.
        if (deviceUpgradeJob?.isActive == true) {
            LogUtil.w(TAG, "getDeviceUpgradePercent already running, ignoring duplicate call")
            return
        }
        // Only an ended job can reach this cancel, and cancelling an ended job has no effect. The
        // new job then replaces it in the field.
        deviceUpgradeJob?.cancel()
        // Runs in a new scope on Dispatchers.Main that isn't tied to the module, so the job field
        // is the only handle that stops it. onEach runs on the main thread and sends events from
        // there.
        deviceUpgradeJob = CoroutineScope(Dispatchers.Main).launch {
            createUpgradeProgressFlow()
                .onStart {
                    LogUtil.i(TAG, "Device upgrade flow onStart")
                }
                .onEach { result ->
                    when (result) {
                        is UpgradeResult.Progress -> {
                            LogUtil.i(TAG, "Device upgrade Progress: ${result.percent}%")
                            sendUpgradePercentEvent("${result.percent}")
                        }
                        is UpgradeResult.Success -> {
                            LogUtil.i(TAG, "Device upgrade completed successfully")
                            sendUpgradePercentEvent("${result.percent}")
                            // Terminal items cancel the collecting job from inside onEach. This
                            // ends collection and clears the field so a later upgrade can start
                            // monitoring again.
                            stopUpgradeMonitoring()
                        }
                        is UpgradeResult.Failure -> {
                            LogUtil.e(TAG, "Upgrade failed: ${result.reason}")
                            // Failure and Stalled send their reason text under the same event key
                            // as percentages, so JavaScript tells numbers and messages apart only
                            // by content.
                            sendUpgradePercentEvent("${result.reason}")
                            stopUpgradeMonitoring()
                        }
                        is UpgradeResult.Stalled -> {
                            LogUtil.w(TAG, "Upgrade stalled: ${result.reason}")
                            sendUpgradePercentEvent("${result.reason}")
                            stopUpgradeMonitoring()
                        }
                    }
                }
                .onCompletion { cause ->
                    cause?.let { LogUtil.e(TAG, "onCompletion ${it.message}") }
                }
                .collect()
        }
    }

    @ReactMethod
    fun getOrderList(packageType: Int?, promise: Promise) {
        LogUtil.i(TAG, "getOrderList called with packageType: $packageType")
        // A current device id is required; only orders bound to it are returned.
        val did = FenrofenDeviceManager.currentDeviceId
        if (did.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, null, "deviceId is null", promise, "getOrderList")
            return
        }
        FenrofenUser.getInstance().getAllDeviceServiceInfo(object : IAllDeviceServiceCallback {
            @SuppressLint("SimpleDateFormat")
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onSuccess(info: AllDeviceServiceInfo?) {
                val serviceList = ArrayList<FenrofenOrderBean>()
                val orderInfoList = info?.orderList
                if (!orderInfoList.isNullOrEmpty()) {
                    // Order dates are formatted in the cached device time zone; with no cached
                    // params, the zone passed to TimezoneFormatter is empty.
                    val cachedTimeZone: String =
                        if (FenrofenUser.getInstance().cachedDeviceParams != null) {
                            FenrofenUser.getInstance().cachedDeviceParams.timeZone
                        } else {
                            ""
                        }
                    for (orderInfo in orderInfoList) {
                        // keep only the orders bound to the current device
                        val bindedDeviceList = orderInfo.bindedDeviceList
                        // Bound device ids are compared as strings with did, so an order whose
                        // binding list is null or lacks this id is skipped. With did "123", an
                        // order bound to 123 and 456 is kept.
                        val hasTargetDevice =
                            bindedDeviceList?.any { device -> device.deviceId.toString() == did }
                                ?: false
                        if (!hasTargetDevice) continue
                        // did is converted with toLong() here, so it is expected to be numeric.
                        // userID is the signed-in user's uid and is null when no user info is
                        // present.
                        val serviceOrder = FenrofenOrderBean(
                            packageType = orderInfo.packageType,
                            bindDeviceNum = orderInfo.bindDeviceNum,
                            createDate = TimezoneFormatter.formatWithTimezone(
                                timestamp = orderInfo.startTime,
                                zo = cachedTimeZone
                            ),
                            currencySymbol = orderInfo.currencySymbol,
                            deviceID = did.toLong(),
                            isSubscription = orderInfo.isSubPackage,
                            mealType = orderInfo.mealType,
                            orderNum = orderInfo.orderNum,
                            payDate = TimezoneFormatter.formatWithTimezone(
                                timestamp = orderInfo.startTime,
                                zo = cachedTimeZone
                            ),
                            payMoney = orderInfo.money,
                            serverEndTime = orderInfo.allServerEndTime,
                            serverStartTime = orderInfo.startTime,
                            serverTime = orderInfo.serverTime,
                            storageTime = orderInfo.storageType,
                            userID = AccountManager.getInstance().userInfo?.uid,
                            AiType = orderInfo.aiType
                        )
                        serviceList.add(serviceOrder)
                    }
                }
                // No orders, a null reply or no matching order all resolve with an empty
                // orderList.
                val resultData = mapOf("orderList" to serviceList)
                resolvePromise(SUCCESS_CODE, resultData, "", promise, "getOrderList")
            }

            override fun onError(code: Int, error: String) {
                resolvePromise(code, null, error, promise, "getOrderList")
            }
        })
    }

    fun getSDCardFormatPercent() {
        // A running format collection is left alone, so a second start doesn't add another
        // callback.
        if (sdCardFormatJob?.isActive == true) {
            LogUtil.w(TAG, "getSDCardFormatPercent already running, ignoring duplicate call")
            return
        }
        sdCardFormatJob?.cancel()
        // Collected on the main thread in its own scope, with one JavaScript event per percentage.
        // Reaching 100 ends the flow and the job without stopSDCardFormatMonitoring being called,
        // leaving an inactive job in the field.
        sdCardFormatJob = CoroutineScope(Dispatchers.Main).launch {
            createSDCardFormatFlow()
                .onStart {
                    LogUtil.i(TAG, "SD card format flow onStart")
                }
                .onEach { percent ->
                    LogUtil.i(TAG, "SD card formatting progress: $percent%")
                    sendSDCardFormatEvent(percent.toString())
                }
                .onCompletion { cause ->
                    if (cause == null) {
                        LogUtil.i(TAG, "SD card format completed successfully")
                    } else {
                        LogUtil.e(TAG, "SD card format error: ${cause.message}")
                    }
                }
                .collect()

        }
    }

    @ReactMethod
    fun getSDCardInfo(promise: Promise) {
        LogUtil.i(TAG, "getSDCardInfo called")
        FenrofenUser.getInstance().getSDCardInfo(object : ISDCardInfoCallback {
            override fun onFailed(code: Int, error: String?) {
                resolvePromise(code, null, error, promise, "getSDCardInfo")
                LogUtil.i(TAG, "getSDCardInfo error: $error")
            }

            override fun onSuccess(info: SDCardInfo?) {
                // responseSD is the same object as info, so changing sdStatus on info changes what
                // is sent. Any status other than 0, 1 or 3 is reported as -1: status 2 resolves
                // with sdStatus -1, while status 3 is kept.
                val responseSD = info
                info?.takeIf { it.sdStatus !in listOf(0, 1, 3) }
                    ?.let { it.sdStatus = -1 }
                resolvePromise(SUCCESS_CODE, responseSD, "", promise, "getSDCardInfo")
            }
        })
    }

    @ReactMethod
    fun getWhetherDeviceOnUpgrade(promise: Promise) {
        LogUtil.i(TAG, "getWhetherDeviceOnUpgrade called")
        FenrofenUser.getInstance().getDeviceUpgradePercent(object : IDeviceUpgradeAllPercentCallback {
            override fun onSuccess(percent1: Int, percent2: Int, percent3: Int) {
                // The device counts as upgrading when any of the three percentages lies from 1 to
                // 99. Readings 0, 100, 45 give true; readings 0, 100, -1 give false. This differs
                // from the monitoring flow, which uses only the first percentage; an SDK failure
                // rejects.
                val isUpgrading = percent1 in 1..99 || percent2 in 1..99 || percent3 in 1..99
                resolvePromise(SUCCESS_CODE, isUpgrading, "", promise, "getWhetherDeviceOnUpgrade")
            }

            override fun onFailed(code: Int, error: String?) {
                resolvePromise(code, false, error, promise, "getWhetherDeviceOnUpgrade")
            }
        })
    }

    @ReactMethod
    fun getWifiData(promise: Promise) {
        LogUtil.i(TAG, "getWifiData called")
        val resultData = mutableMapOf<String, Any>()
        // Cached params answer at once without contacting the device, and fresh params are
        // requested only when none are cached. Either way the same four keys, wifiName,
        // wifiStrength, ip and timeZone, come back inside the JSON data string.
        val cachedParams = FenrofenUser.getInstance().cachedDeviceParams
        if (cachedParams != null) {
            resultData["wifiName"] = cachedParams.wifiName
            resultData["wifiStrength"] = cachedParams.wifiStrength
            resultData["ip"] = cachedParams.ip
            resultData["timeZone"] = cachedParams.timeZone
            resolvePromise(SUCCESS_CODE, resultData, "success", promise, "getWifiData")
        } else {
            FenrofenDeviceManager.getDeviceParams(object : IGetDeviceParamsCallback {
                override fun onSuccess(params: DeviceParams?) {
                    if (params == null) {
                        resolvePromise(ERROR_CODE, null, "deviceParams is null", promise, "getWifiData")
                        return
                    }
                    resultData["wifiName"] = params.wifiName
                    resultData["wifiStrength"] = params.wifiStrength
                    resultData["ip"] = params.ip
                    resultData["timeZone"] = params.timeZone
                    resolvePromise(SUCCESS_CODE, resultData, "success", promise, "getWifiData")
                }

                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, null, error, promise, "getWifiData")
                }
            })
        }
    }

    /**
     * Must match NAME in the annotation; React Native registers the module under this string.
     */
    override fun getName(): String {
        return NAME
    }

    /**
     * Not callable from JavaScript. It asks for the current camera's Wi-Fi connection state and
     * hands the answer to WifiConnectStateCallback with ssid, passing a null serial when no camera
     * is selected.
     */
    fun getWifiConnectState(ssid: String) {
        UserRequestManager.getInstance().getDeviceWifiConnectState(
            FenrofenDeviceManager.getCurrentDeviceInfo()?.snNum,
            WifiConnectStateCallback(ssid)
        )
    }

    /**
     * When the React instance is torn down, both progress collections are cancelled so their
     * callbacks stop emitting into a context that no longer has JavaScript behind it.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        stopUpgradeMonitoring()
        stopSDCardFormatMonitoring()
    }

    @ReactMethod
    fun removeDeviceResolve(promise: Promise) {
        // Logs and reports under the name deleteDevice. The device id is read on the IO thread
        // when the coroutine runs, and the outcome is resolved on the main thread.
        LogUtil.i(TAG, "deleteDevice called")
        try {
            GlobalMainScope.launch(Dispatchers.IO) {
                val result = FenrofenDeviceManager.deleteDevice(FenrofenDeviceManager.currentDeviceId)
                withContext(Dispatchers.Main) {
                    if (result) {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "deleteDevice")
                    } else {
                        resolvePromise(ERROR_CODE, false, "deleteDevice failed", promise, "deleteDevice")
                    }
                }
            }
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "deleteDevice")
        }
    }

    @ReactMethod
    fun renameDevice(name: String, promise: Promise) {
        LogUtil.i(TAG, "renameDevice called name: $name")
        resolvePromise(SUCCESS_CODE, true, "", promise, "renameDevice")
    }

    @ReactMethod
    fun requestActivation(code: String?, packageType: Int?, promise: Promise) {
        // Both code and packageType are nullable so that missing JavaScript values can be rejected
        // before any work.
        LogUtil.i(TAG, "requestActivation called with code: $code, packageType: $packageType")
        if (packageType == null || code == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "packageType or code cannot be null",
                promise,
                "requestActivation"
            )
            return
        }
        val did = FenrofenDeviceManager.currentDeviceId
        if (did.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, null, "deviceId is null", promise, "requestActivation")
            return
        }
        val userInfo = AccountManager.getInstance().userInfo
        if (userInfo == null || userInfo.uid.isNullOrBlank()) {
            resolvePromise(
                ERROR_CODE,
                null,
                "User info or uid is null",
                promise,
                "requestActivation"
            )
            return
        }
        // A code already saved for this user and device under the key "uid_did" skips the
        // activation request and goes straight to binding; any other code is activated first and
        // bound only on success. For uid u1 and device 55, the key is u1_55.
        val savedCode = MMKVUtil.getData("${userInfo.uid}_$did")
        if (savedCode != null && savedCode == code) {
            bindCode(userInfo.uid, did, code, promise, "requestActivation")
            return
        }
        try {
            // packageType 0 stays 0 and every other value becomes 1.
            val packageParam = if (packageType == 0) 0 else 1
            FenrofenUser.getInstance().requestActive(
                packageParam,
                code,
                did,
                "",
                object : IResultCallback {
                    override fun onSuccess() {
                        bindCode(userInfo.uid, did, code, promise, "requestActivation")
                    }

                    // Inside this callback, code is the SDK's Int error code, shadowing the
                    // activation code string. onSuccess has no such parameter, so there code is
                    // still the string.
                    override fun onError(code: Int, error: String?) {
                        // these two error codes are reported back as success
                        if (code == 1067 || code == 1068) {
                            // Both codes resolve with data 1067 and msg "success", and bindCode is
                            // not called on this path.
                            resolvePromise(
                                SUCCESS_CODE,
                                1067,
                                "success",
                                promise,
                                "requestActivation"
                            )
                            return
                        }
                        resolvePromise(code, null, error, promise, "requestActivation")
                    }
                },
                this@P2PClientNativeModule
            )
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error in requestActivation: ${e.message}")
            resolvePromise(
                ERROR_CODE,
                null,
                e.message,
                promise,
                "requestActivation"
            )
        }
    }

    @ReactMethod
    fun restartDeviceResolve(promise: Promise) {
        LogUtil.i(TAG, "restartDeviceResolve called")
        try {
            // Resolves true once the SDK reports the reboot command accepted; an SDK failure
            // rejects with its own code.
            FenrofenUser.getInstance().setDevicesReboot(object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "restartDeviceResolve")
                }

                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, false, error, promise, "restartDeviceResolve")
                }
            })
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "restartDeviceResolve")
        }
    }

    /**
     * Wraps the value as the string sdCardFormatPercentChange and emits it through sendEventToJS;
     * nothing is sent while the JavaScript instance is inactive.
     */
    fun sendSDCardFormatEvent(percent: String) {
        val params = Arguments.createMap().apply {
            putString("sdCardFormatPercentChange", percent)
        }
        sendEventToJS(EVENT_SD_CARD_FORMAT_CHANGE, params)
    }

    /**
     * Same for upgrade progress, under deviceUpgradePercent. It is called both for numbers and for
     * failure texts.
     */
    fun sendUpgradePercentEvent(percent: String) {
        val params = Arguments.createMap().apply {
            putString("deviceUpgradePercent", percent)
        }
        sendEventToJS(EVENT_DEVICE_UPGRADE_PERCENT_CHANGE, params)
    }

    @ReactMethod
    fun setDayNightVisionMode(mode: Int?, promise: Promise) {
        LogUtil.i(TAG, "setDayNightVisionMode called mode: $mode")
        try {
            // A null mode rejects with a blank message, which resolvePromise turns into "error".
            if (mode == null) {
                resolvePromise(ERROR_CODE, null, "", promise, "setDayNightVisionMode")
                return
            }
            FenrofenUser.getInstance().setDayNightMode(mode, object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "setDayNightVisionMode")
                }

                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, false, error, promise, "setDayNightVisionMode")
                }
            })
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setDayNightVisionMode")
        }
    }

    @ReactMethod
    fun setDeviceAutoUpdateConfig(isEnable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setDeviceAutoUpdateConfig called")
        val did = FenrofenDeviceManager.currentDeviceId
        // Enabled is sent as 2 and disabled as 1, matching getDeviceAutoUpdateConfig's status > 1
        // test. The current device id is passed without a blank check.
        val config = if (isEnable) 2 else 1
        FenrofenUser.getInstance().setAutoConfig(did, config, object : IStringResultCallback {
            override fun onSuccess(info: String?) {
                resolvePromise(SUCCESS_CODE, true, "", promise, "setDeviceAutoUpdateConfig")
            }

            override fun onError(code: Int, error: String?) {
                resolvePromise(code, false, error, promise, "setDeviceAutoUpdateConfig")
            }
        })
    }

    @ReactMethod
    fun setHumanDet(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setHumanDet called enable: $enable")
        try {
            FenrofenUser.getInstance().setHumanDetection(
                if (enable) 1 else 0,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setHumanDet")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setHumanDet")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setHumanDet")
        }
    }

    @ReactMethod
    fun setHumanTrack(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setHumanTrack called enable: $enable")
        try {
            FenrofenUser.getInstance().setHumanTrack(
                if (enable) 1 else 0,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setHumanTrack")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setHumanTrack")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setHumanTrack")
        }
    }

    @ReactMethod
    fun setLED(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setLED called enable: $enable")
        try {
            FenrofenUser.getInstance().setLED(
                if (enable) 1 else 0,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setLED")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setLED")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, null, e.message, promise, "setLED")
        }
    }

    @ReactMethod
    fun setMirror(open: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setMirror called open: $open")
        try {
            FenrofenUser.getInstance().setMirror(
                if (open) 1 else 0,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "success", promise, "setMirror")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setMirror")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setMirror")
        }
    }

    @ReactMethod
    fun setMotionDet(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setMotionDet called enable: $enable")
        try {
            val enableParam = if (enable) 1 else 0
            // The SDK sets the switch and the sensitivity together, so the cached sensitivity is
            // sent to leave it unchanged. With a cached 3, setMotionDet(true) sends (1, 3); with
            // no cached params it sends 0.
            val sensitivity = FenrofenUser.getInstance().cachedDeviceParams?.motionDetSensitivity ?: 0
            FenrofenUser.getInstance().setMotionDetection(
                enableParam,
                sensitivity,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setMotionDet")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setMotionDet")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setMotionDet")
        }
    }

    @ReactMethod
    fun setMotionDetectionLevel(level: Int, promise: Promise) {
        LogUtil.i(TAG, "setMotionDetectionLevel called level: $level")
        try {
            val motionDetEnable =
                FenrofenUser.getInstance().cachedDeviceParams?.motionDetEnable ?: 0
            FenrofenUser.getInstance().setMotionDetection(
                motionDetEnable,
                level,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setMotionDetectionLevel")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setMotionDetectionLevel")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setMotionDetectionLevel")
        }
    }

    @ReactMethod
    fun setNoiseDetection(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setNoiseDetection called enable: $enable")
        try {
            val enableParam = if (enable) 1 else 0
            // Same pattern for sound detection: the switch comes from the argument and the
            // sensitivity from the cache, with 0 as the default.
            val sensitivity = FenrofenUser.getInstance().cachedDeviceParams?.soundDetSensitivity ?: 0
            FenrofenUser.getInstance().setSoundDetection(
                enableParam,
                sensitivity,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setNoiseDetection")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setNoiseDetection")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setNoiseDetection")
        }
    }

    @ReactMethod
    fun setNoiseDetectionLevel(level: Int, promise: Promise) {
        LogUtil.i(TAG, "setNoiseDetectionLevel called level: $level")
        try {
            // Keeps the cached sound detection switch, or 0 if none is cached, and sends the new
            // level with it.
            val soundDetEnable = FenrofenUser.getInstance().cachedDeviceParams?.soundDetEnable ?: 0
            FenrofenUser.getInstance().setSoundDetection(
                soundDetEnable,
                level,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setNoiseDetectionLevel")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setNoiseDetectionLevel")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setNoiseDetectionLevel")
        }
    }

    @ReactMethod
    fun setNoisePatrol(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setNoisePatrol called enable: $enable")
        try {
            FenrofenUser.getInstance().setAbnormalNoiseInspection(
                if (enable) 1 else 0,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setNoisePatrol")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setNoisePatrol")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setNoisePatrol")
        }
    }

    @ReactMethod
    fun setPolygonRoi(roiList: ReadableArray?, promise: Promise) {
        LogUtil.i(TAG, "setPolygonRoi called")
        try {
            // A null list is sent as an empty JSON array. Otherwise the lists and maps from
            // JavaScript are serialized by GsonUtil as they are.
            val jsonRoi = GsonUtil.toJson(roiList?.toArrayList() ?: ArrayList<Any>())

            FenrofenUser.getInstance().setPolygonRoi(jsonRoi, object : ISetDeviceParamsCallback {
                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, false, error, promise, "setPolygonRoi")
                }

                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "setPolygonRoi")
                }
            })
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setPolygonRoi")
        }
    }

    @ReactMethod
    fun setPtzPatrolTimes(hourMinuteList: ReadableArray?, promise: Promise) {
        LogUtil.i(TAG, "setPtzPatrolTimes called")
        try {
            if (hourMinuteList == null) {
                resolvePromise(
                    ERROR_CODE,
                    false,
                    "timeList is null",
                    promise,
                    "setPtzPatrolTimes"
                )
                return
            }
            val patrolList = ArrayList<PatrolBean>()
            val arraySize = hourMinuteList.size()
            for (i in 0 until arraySize) {
                // A null entry gives enable 0 and a null time. For a present entry, enable true
                // becomes 1 and false becomes 0; if the enable or time key is missing, the
                // ReadableMap getter throws and the outer catch rejects.
                val timeMap = hourMinuteList.getMap(i)
                val patrolBean = PatrolBean().apply {
                    setEnable(if (timeMap?.getBoolean("enable") == true) 1 else 0)
                    setT(timeMap?.getString("time"))
                }
                patrolList.add(patrolBean)
            }
            // The beans are serialized with fastjson from their properties and sent as one string.
            FenrofenUser.getInstance().setTimedPatrol(
                JSON.toJSON(patrolList).toString(),
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setPtzPatrolTimes")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setPtzPatrolTimes")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setPtzPatrolTimes")
        }
    }

    @ReactMethod
    fun setSdRecord(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setSdRecord called enable: $enable")
        try {
            val superResolution = if (enable) 1 else 0
            FenrofenUser.getInstance().setSdRecordVideoEnable(
                superResolution,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "", promise, "setSdRecord")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setSdRecord")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setSdRecord")
        }
    }

    @ReactMethod
    fun setSdRecordType(type: Int, promise: Promise) {
        LogUtil.i(TAG, "setSdRecordType called type: $type")
        try {
            FenrofenUser.getInstance().setSdRecordType(type, object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "setSdRecordType")
                }

                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, false, error, promise, "setSdRecordType")
                }
            })
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, null, e.message, promise, "setSdRecordType")
        }
    }

    @ReactMethod
    fun setSleepModeTimes(sleepTimes: ReadableArray?, promise: Promise) {
        LogUtil.i(TAG, "setSleepModeTimes called")
        try {
            if (sleepTimes == null) {
                resolvePromise(
                    ERROR_CODE,
                    false,
                    "timeList is null",
                    promise,
                    "setSleepModeTimes"
                )
                return
            }
            val times = ArrayList<Map<String, Any>>()
            for (i in 0 until sleepTimes.size()) {
                val timeelement = sleepTimes.getMap(i)
                // Each repeat element is read as an Int, and any element that can't be read
                // becomes 0; a null repeat array becomes an empty list.
                var repeat = timeelement?.getArray("repeat")?.let { repeatArray ->
                    (0 until repeatArray.size()).map { repeatIndex ->
                        try {
                            repeatArray.getInt(repeatIndex)
                        } catch (e: Exception) {
                            0
                        }
                    }
                } ?: emptyList()
                // Keys are renamed for the device: {enable: true, startTime: "22:00", stopTime:
                // "06:00", repeat: [1, 5]} becomes {enable: true, start_time: "22:00", stop_time:
                // "06:00", repeat: [1, 5]}. Null times become empty strings.
                times.add(
                    mapOf(
                        "enable" to (timeelement?.getBoolean("enable") == true),
                        "start_time" to (timeelement?.getString("startTime") ?: ""),
                        "stop_time" to (timeelement?.getString("stopTime") ?: ""),
                        "repeat" to repeat
                    )
                )
            }
            val sleepData = GsonUtil.toJson(times)
            FenrofenUser.getInstance().setSleepModeTimes(sleepData, object : ISetDeviceParamsCallback {
                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, false, error, promise, "setSleepModeTimes")
                }

                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "setSleepModeTimes")

                }
            })
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setSleepModeTimes")
        }
    }

    @ReactMethod
    fun setSpeakVolume(value: Int, promise: Promise) {
        LogUtil.i(TAG, "setSpeakVolume called volume: $value")
        try {
            // The volume goes to the SDK unchanged; no range is checked here.
            FenrofenUser.getInstance().setSpeakVolume(value, object : ISetDeviceParamsCallback {
                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, false, error, promise, "setSpeakVolume")
                }

                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "setSpeakVolume")

                }
            })
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setSpeakVolume")
        }
    }

    @ReactMethod
    fun setwatermarkSwitch(enable: Boolean, promise: Promise) {
        LogUtil.i(TAG, "setwatermarkSwitch called enable: $enable")
        try {
            FenrofenUser.getInstance().setWatermarkSwitch(
                if (enable) 1 else 0,
                object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        resolvePromise(SUCCESS_CODE, true, "success", promise, "setwatermarkSwitch")
                    }

                    override fun onFailed(code: Int, error: String?) {
                        resolvePromise(code, false, error, promise, "setwatermarkSwitch")
                    }
                }
            )
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "setwatermarkSwitch")
        }
    }

    @ReactMethod
    fun startDeviceUpgrade(
        upgradeUrl: String?,
        upgradeVersion: String?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "startDeviceUpgrade called, upgradeUrl：$upgradeUrl, upgradeVersion: $upgradeVersion"
        )
        // Both the upgrade URL and the version must be non-blank before the SDK is asked to start.
        if (upgradeUrl.isNullOrBlank() || upgradeVersion.isNullOrBlank()) {
            resolvePromise(
                ERROR_CODE,
                false,
                "upgradeUrl or upgradeVersion is null",
                promise,
                "startDeviceUpgrade"
            )
            return
        }
        FenrofenUser.getInstance().startDeviceUpgrade(
            upgradeUrl,
            upgradeVersion,
            "",
            "",
            object : IDeviceUpgradeCallback {
                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, false, error, promise, "startDeviceUpgrade")
                    // On failure JavaScript gets both the rejection and an upgrade event of "-1",
                    // and monitoring is not started.
                    sendUpgradePercentEvent("-1")
                }

                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "startDeviceUpgrade")
                    // Progress monitoring starts only after the SDK accepts the upgrade and the
                    // promise has been resolved.
                    getDeviceUpgradePercent()
                }
            }
        )
    }

    @ReactMethod
    fun startPTZCorrection(promise: Promise) {
        LogUtil.i(TAG, "startPTZCorrection called")
        try {
            // Calibration needs the current camera's serial. With no camera or a blank serial the
            // call rejects with a blank message, which becomes "error". On success the SDK's
            // result string becomes msg, or "success" when it is blank.
            FenrofenDeviceManager.getCurrentDeviceInfo()?.takeIf { !it.snNum.isNullOrBlank() }?.let { cameraInfo ->
                FenrofenUser.getInstance()
                    .setPtzCalibration(cameraInfo.snNum, object : IStringResultCallback {
                        override fun onError(code: Int, error: String?) {
                            resolvePromise(code, false, error, promise, "startPTZCorrection")
                        }

                        override fun onSuccess(result: String?) {
                            resolvePromise(SUCCESS_CODE, true, result, promise, "startPTZCorrection")
                        }
                    })
            } ?: resolvePromise(ERROR_CODE, false, "", promise, "startPTZCorrection")
        } catch (e: Exception) {
            resolvePromise(ERROR_CODE, false, e.message, promise, "startPTZCorrection")
        }
    }

    @ReactMethod
    fun startSDCardFormat(promise: Promise) {
        LogUtil.i(TAG, "startSDCardFormat called")
        FenrofenUser.getInstance().startSDCardFormat(object : ISDCardFormatCallback {
            override fun onFailed(code: Int, error: String?) {
                resolvePromise(code, false, error, promise, "startSDCardFormat")
                // On failure JavaScript gets both the rejection and a format event of "-1", and
                // monitoring is not started.
                sendSDCardFormatEvent("-1")
            }

            override fun onSuccess() {
                resolvePromise(SUCCESS_CODE, true, "", promise, "startSDCardFormat")
                // Progress monitoring starts only after the SDK accepts the format request.
                getSDCardFormatPercent()
            }
        })
    }

    fun stopSDCardFormatMonitoring() {
        // Cancelling and then clearing the field lets the next getSDCardFormatPercent start a
        // fresh collection. With nothing running, this only logs.
        sdCardFormatJob?.cancel("Manual stop")
        sdCardFormatJob = null
        LogUtil.i(TAG, "SD card format monitoring stopped")
    }

    fun stopUpgradeMonitoring() {
        // Also called from inside the upgrade job's own onEach for terminal items, where it
        // cancels the collection that is still running.
        deviceUpgradeJob?.cancel("Manual stop")
        deviceUpgradeJob = null
        LogUtil.i(TAG, "Device upgrade monitoring stopped")
    }

    /**
     * Sends the chosen network and the known network list to the device, resolving with data 1 on
     * success and rejecting otherwise. method names the caller in logs and rejection handling.
     */
    fun switchDeviceWifi(
        selectWifiBean: WifiBean,
        wifiList: MutableList<WifiBean>,
        promise: Promise,
        method: String
    ) {
        // An empty list gets one entry with the device's current Wi-Fi name from the cache and no
        // password; with nothing cached, the call rejects instead. wifiList is changed in place.
        if (wifiList.isEmpty()) {
            val newParam = FenrofenUser.getInstance().cachedDeviceParams ?: run {
                resolvePromise(ERROR_CODE, 0, "wifiList is empty", promise, method)
                return
            }
            val wifiBean = WifiBean()
            wifiBean.ssid = newParam.wifiName
            wifiList.add(wifiBean)
        }
        FenrofenUser.getInstance()
            .switchDeviceWifi(selectWifiBean, wifiList, object : ISetDeviceParamsCallback {
                override fun onFailed(code: Int, error: String?) {
                    resolvePromise(code, 0, error, promise, method)
                }

                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, 1, "success", promise, method)
                }
            })
    }

    @ReactMethod
    fun switchWifi(ssid: String?, pwd: String?, wifiList: ReadableArray?, promise: Promise) {
        LogUtil.i(TAG, "switchWifi called ssid: $ssid")
        // Both ssid and pwd must be non-blank before anything is sent.
        if (ssid.isNullOrBlank() || pwd.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, 0, "ssid or pwd is null", promise, "switchWifi")
            return
        }
        val selectWifi = WifiBean().apply {
            this.ssid = ssid
            this.pwd = pwd
        }
        val wifiBeanList = ArrayList<WifiBean>()
        // Without a list from JavaScript, the device's saved list is requested. SwitchWifiCallback
        // receives the empty list together with this module, the chosen network and the promise,
        // and this method returns without touching the promise.
        if (wifiList == null || wifiList.size() <= 0) {
            FenrofenUser.getInstance().getDeviceSavedWifiList(
                SwitchWifiCallback(wifiBeanList, this, selectWifi, promise, "switchWifi")
            )
            return
        }
        // Each entry contributes its ssid and pwd; a null entry gives a bean with both null.
        for (i in 0 until wifiList.size()) {
            val map = wifiList.getMap(i)
            val wifiBean = WifiBean().apply {
                this.ssid = map?.getString("ssid")
                this.pwd = map?.getString("pwd")
            }
            wifiBeanList.add(wifiBean)
        }
        switchDeviceWifi(selectWifi, wifiBeanList, promise, "switchWifi")
    }

    @ReactMethod
    fun updateAiProjects(projects: ReadableMap?, promise: Promise) {
        LogUtil.i(TAG, "updateAiProjects called projects: $projects")
        // A null map is sent as an empty JSON object. The current device id is required before the
        // SDK call.
        val map = (projects?.toHashMap()) ?: HashMap()
        val did = FenrofenDeviceManager.currentDeviceId
        if (did.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, false, "deviceId is null", promise, "updateAiProjects")
            return
        }
        FenrofenUser.getInstance().updateAiProjects(GsonUtil.toJson(map), did, object : IStringResultCallback {
            override fun onSuccess(info: String?) {
                resolvePromise(SUCCESS_CODE, true, "", promise, "updateAiProjects")
            }

            override fun onError(code: Int, error: String?) {
                resolvePromise(code, false, error, promise, "updateAiProjects")
            }
        })
    }

    @ReactMethod
    fun getActivationCode(packageType: Int?, code: String?, promise: Promise) {
        LogUtil.i(TAG, "getActivationCode called with packageType: $packageType")
        if (packageType == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "packageType cannot be null",
                promise,
                "getActivationCode"
            )
            return
        }
        // The activation code request runs on Dispatchers.IO. A null code is passed as an empty
        // string inside a Ref.ObjectRef, and requestActivationCode receives this module and the
        // promise.
        GlobalMainScope.launch(Dispatchers.IO) {
            requestActivationCode(
                packageType,
                Ref.ObjectRef<String>().apply { element = code ?: "" },
                this@P2PClientNativeModule,
                promise,
                "getActivationCode"
            )
        }
    }

    /**
     * Overload without a code, callable only from Kotlin; it forwards a null code, which the
     * bridge method passes on as an empty string.
     */
    fun getActivationCode(packageType: Int?, promise: Promise) {
        getActivationCode(packageType, null, promise)
    }

    /**
     * Failures and a blank device id (by default the current one) both come back as null. Callers
     * cannot tell a lookup error apart from an empty answer.
     */
    fun getDeviceFirmwareVersion(did: String? = FenrofenDeviceManager.currentDeviceId, onSuccess: (String?) -> Unit) {
        if (did.isNullOrBlank()) {
            onSuccess(null)
            return
        }
        FenrofenUser.getInstance()
            .getDeviceFirmwareVersion(did, object : IStringResultCallback {
                override fun onSuccess(result: String?) {
                    onSuccess.invoke(result)
                }

                override fun onError(code: Int, error: String?) {
                    onSuccess.invoke(null)
                }
            })
    }

    /**
     * Binds the code on the server (bindCodeTask), which resolves the promise and keeps or clears
     * the code stored under "uid_did".
     */
    fun bindCode(uid: String, did: String, code: String, promise: Promise, method: String) {
        // Runs on Dispatchers.IO in GlobalMainScope, so callers such as requestActivation return
        // before the binding finishes.
        GlobalMainScope.launch(Dispatchers.IO) {
            bindCodeTask(uid, code, this@P2PClientNativeModule, promise, method, did)
        }
    }
}
