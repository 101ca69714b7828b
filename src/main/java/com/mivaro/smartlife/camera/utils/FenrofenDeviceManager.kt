/*
 * Keeps in-memory state for the SDK's cameras and turns the SDK's callback calls into suspend
 * functions. The caches hold camera info, device controllers, cloud player controllers and
 * guide-page flags, all keyed by device ID, plus a current device ID and a current player device
 * ID. createDeviceController only works once deviceInfoCache already holds a CameraInfo for the
 * ID, and initialize uses it to make a device the SDK user's active camera. Each suspend method
 * wraps one SDK call in suspendCancellableCoroutine and gives the continuation to a callback
 * object. loginSDK checks the account, logs out when the session belongs to another user or
 * region, loads external login data on the IO dispatcher, then logs in.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.LocalApplication
import android.dreame.module.bean.UserInfoBean
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.mivaro.smartlife.camera.bean.LoginExternalData
import com.mivaro.smartlife.camera.enums.SleepMode
import com.mivaro.smartlife.camera.rn.CloudPlayerController
import com.facebook.react.bridge.ReadableArray
import com.google.gson.JsonArray
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceAlarmMessage
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.bean.PatrolBean
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.fenrofen.sdk.json.BaseJSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

// This manager provides methods to initialize, disconnect, and manage
// the state of fenrofen cameras, facilitating their use across the application.
object FenrofenDeviceManager {

    // This tag is used for logging to identify messages from this class.
    private const val TAG = "FenrofenDeviceManager"

    // Cache directory path for various types of data
    const val CLOUD_IMAGE = "cloud_image/"
    /**
     * Each name ends in a slash, so getDeviceFilePath can append the device ID directly. With
     * device "42", SCREENSHOT gives <cacheDir>screenshot/42.
     */
    const val CLOUD_VIDEO = "cloud_video/"
    const val LOCAL_VIDEO = "local_video/"
    const val SCREENSHOT = "screenshot/"

    const val RECORD_IMAGE = "record_image/"
    const val RECORD = "record/"

    // Base directory for cached device data.
    private var cacheDir = ""

    /**
     * Runs once, on first access of this object, so LocalApplication must already hold its
     * instance by then or createCacheDir fails inside the initializer.
     */
    init {
        // Create the cache directory if it doesn't exist
        createCacheDir()
    }

    /**
     * Builds the base path <filesDir>/fenrofen_data, creates that folder and ends the stored path
     * with a separator. getDeviceFilePath relies on that trailing separator.
     */
    fun createCacheDir() {
        if (cacheDir.isEmpty()) {
            // Uses the app's private files directory, so cached media stays inside app storage and
            // is removed with the app's data.
            val parent = LocalApplication.getInstance().applicationContext.filesDir
            cacheDir = "$parent${File.separator}fenrofen_data"
        }
        val file = File(cacheDir)
        if (!file.exists()){
            // mkdir creates only the last folder, which is enough here because filesDir itself
            // already exists. The boolean result is not checked.
            file.mkdir()
        }
        // Adds the trailing separator after the folder check, so File() above gets a path without
        // one and later joins need none. For example, "<filesDir>/fenrofen_data/" + "record/" +
        // id.
        cacheDir = "$cacheDir${File.separator}"
    }

    // 内部使用的设备信息缓存ConcurrentHashMap<设备ID, 设备信息对象>
     val deviceInfoCache = ConcurrentHashMap<String, CameraInfo>()

    // 摄像头引导页面缓存
    private val deviceGuideCache = ConcurrentHashMap<String, Boolean>()

    // 内部使用的设备控制器缓存ConcurrentHashMap<设备ID, 设备控制器对象>
    public val deviceControllers = ConcurrentHashMap<String, FenrofenDeviceController>()

    /**
     * 内部使用的视频播放控制器缓存
     * 相册视频播放器缓存ConcurrentHashMap<设备ID, 云视频播放器对象>
     * 单例模式确保全局唯一
     */
    private val cloudPlayerControllers = ConcurrentHashMap<String, CloudPlayerController>()

    // 当前设备ID
    internal var currentDeviceId: String? = null

    // 标记当前相册视频播放器设备ID
    internal var currentCloudPlayerDeviceId: String? = null

    /**
     * 创建设备控制器
     */
    fun createDeviceController(deviceId: String): FenrofenDeviceController? {
        // 首先检查缓存中是否已存在控制器（快速路径，无需同步）
        val existingController = deviceControllers[deviceId]
        // A ConcurrentHashMap read is thread-safe, so a cached controller is returned without
        // taking the lock. This path does not update the SDK user, so callers such as initialize
        // set the SDK user themselves when they reuse a controller.
        if (existingController != null) {
            // Under the lock on deviceControllers, a second lookup stops two threads from both
            // building a controller for one ID. If no CameraInfo is cached, the method returns
            // null and caches nothing, so a later call can try again after the info is added.
            return existingController
        }

        // 同步创建新的设备控制器
        return synchronized(deviceControllers) {
            // 双重检查锁定模式：再次检查缓存中是否已存在控制器
            deviceControllers[deviceId] ?: run {
                // 获取设备信息，如果获取失败则立即返回null
                val deviceInfo = getDeviceInfo(deviceId) ?: return null

                // 创建新的设备控制器实例
                val controller = FenrofenDeviceController()

                // 配置控制器信息
                controller.setCameraInfo(deviceInfo)

                // 将新控制器添加到缓存中
                deviceControllers[deviceId] = controller

                // 将设备信息和控制器同步设置到SDK当前用户
                FenrofenUser.getInstance().setCameraInfo(deviceInfo)
                // A newly built controller also becomes the SDK user's active camera and
                // controller. Creating a controller therefore switches the SDK's target even
                // though currentDeviceId is left unchanged here.
                FenrofenUser.getInstance().setController(controller)

                // 返回新创建的控制器
                return controller
            }
        }
    }

    /**
     * 删除设备
     */
    suspend fun deleteDevice(deviceId: String?): Boolean =
        suspendCancellableCoroutine { continuation ->
            try {
                // Null or blank IDs resolve to false without calling the SDK. Every resume in this
                // method is guarded by isActive, because resuming a continuation that was already
                // resumed would throw.
                if (deviceId.isNullOrBlank()) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    return@suspendCancellableCoroutine
                }

                // The SDK delete call needs the full cached CameraInfo, not just the ID. A device
                // missing from deviceInfoCache therefore cannot be deleted and resolves to false.
                val deviceInfo = getDeviceInfo(deviceId)
                if (deviceInfo != null) {
                    // The result arrives later through DeleteDeviceCallback, which holds the
                    // continuation, so this coroutine stays suspended until the SDK answers.
                    FenrofenUser.getInstance().deleteDevice(deviceInfo, DeleteDeviceCallback(deviceId, continuation))
                } else {
                    LogUtil.e(TAG, "Device info not found for device: $deviceId")
                    if (!continuation.isActive) return@suspendCancellableCoroutine
                    continuation.resume(false)
                }
            } catch (e: Exception) {
                // Covers exceptions thrown while the SDK call is being made. If the callback has
                // already resumed, isActive is false and nothing more happens.
                LogUtil.e(TAG, "Delete device error: ${e.message}")
                if (!continuation.isActive) return@suspendCancellableCoroutine
                continuation.resume(false)
            }
        }

    /**
     * 断开所有设备连接
     */
    fun disconnectAllDevices() {
        try {
            // Iteration over a ConcurrentHashMap is weakly consistent, so entries added during the
            // loop may or may not be visited. Controllers stay in deviceControllers after
            // disconnecting.
            deviceControllers.forEach { (deviceId, deviceController) ->
                disconnectDevice(deviceId, deviceController)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "Disconnect all devices error: ${e.message}")
        }
    }

    /**
     * 断开设备连接
     */
    fun disconnectDevice(deviceId: String?, deviceController: FenrofenDeviceController?) {
        // A null controller is a no-op. The deviceId argument plays no part in the disconnect.
        deviceController ?: return
        try {
            // stopConnect is asynchronous and both callback bodies are empty. This method returns
            // before the disconnect finishes, and success or failure is not reported back.
            deviceController.stopConnect(object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                }

                override fun onFailed(errorCode: Int, msg: String?) {
                }
            })
        } catch (e: Exception) {
            LogUtil.e(TAG, "Disconnect device error: ${e.message}")
        }
    }

    /**
     * 获取告警视频消息
     */
    suspend fun getAlertMsgWithVideo(
        deviceId: String,
        startTime: String,
        endTime: String,
        page: Int,
        pageSize: Int,
        codes: IntArray
    ): List<DeviceAlarmMessage>? =
        suspendCancellableCoroutine { continuation ->
            try {
                // deviceId.toLong() throws NumberFormatException for IDs that are not numeric. The
                // catch below handles it, so such IDs give an empty list rather than null.
                FenrofenUser.getInstance().getAlertMsgWithVideo(
                    deviceId.toLong(),
                    startTime, endTime,
                    page, pageSize, codes,
                    AlertMsgWithVideoCallback(continuation))

            } catch (e: Exception) {
                if (!continuation.isActive) {
                    return@suspendCancellableCoroutine
                }
                // The continuation is resumed before logging. Callers see an empty list here,
                // while the callback may still produce null.
                continuation.resume(emptyList())
                LogUtil.e(TAG, "getAlertMsgWithVideo error: ${e.message}")
            }
        }

    /**
     * 获取所有设备信息
     */
    fun getAllDeviceInfo(): List<CameraInfo> {
        return try {
            // toList builds a new list, so callers can iterate it while other threads change the
            // cache.
            deviceInfoCache.values.toList()
        } catch (e: Exception) {
            LogUtil.e(TAG, "Get all device info error: ${e.message}")
            emptyList()
        }
    }

    /**
     * 获取流媒体播放器控制器
     */
    fun getCloudPlayerController(deviceId: String?): CloudPlayerController? {
        deviceId ?: return null
        return try {
            // Only looks up the map and never creates a player. The result is null for an unknown
            // ID.
            val playerController = cloudPlayerControllers[deviceId]
            playerController
        } catch (e: Exception) {
            LogUtil.e(TAG, "getCloudPlayerController error: ${e.message}")
            null
        }
    }

    /**
     * 获取当前流媒体播放器控制器
     */
    fun getCurrentCloudPlayerController(): CloudPlayerController? {
        return try {
            // Returns null when no current player ID is set, or when removeCloudPlayerController
            // has removed that player.
            currentCloudPlayerDeviceId?.let { getCloudPlayerController(it) }
        } catch (e: Exception) {
            LogUtil.e(TAG, "getCurrentCloudPlayerController error: ${e.message}")
            null
        }
    }

    /**
     * 获取当前设备控制器
     */
    fun getCurrentDeviceController(): FenrofenDeviceController? {
        return try {
            // Only returns a cached controller for currentDeviceId. Unlike initialize, it never
            // creates one.
            currentDeviceId?.let { getDeviceController(it) }
        } catch (e: Exception) {
            LogUtil.e(TAG, "Get current device controller error: ${e.message}")
            null
        }
    }

    /**
     * 获取当前设备信息
     */
    fun getCurrentDeviceInfo(): CameraInfo? {
        // Reads the cache directly for currentDeviceId, so a device that is current but not cached
        // gives null.
        val deviceId = currentDeviceId ?: return null
        return try {
            deviceInfoCache[deviceId]
        } catch (e: Exception) {
            LogUtil.e(TAG, "Get device info error: ${e.message}")
            null
        }
    }

    /**
     * 获取默认码流
     */
    fun getDefaultStreamId(deviceId: String?): String {
        // Checks run in this order: vst == 1 gives "0"; a non-empty bps2 gives "105" when it has
        // key "0" and "1" otherwise; bps 0 or -1 gives "0"; anything else gives "1". For example,
        // vst 0 and bps2 {"0":…,"2":…} give "105".
        val bps = getDeviceInfo(deviceId)
        val vst = bps?.vst == 1
        if (vst) {
            return "0"
        }
        // When bps2 is non-empty it wins over bps. Unparseable bps2 falls back to "1", not to the
        // bps checks.
        if (!TextUtils.isEmpty(bps?.bps2)) {
            try {
                val bps2 = BaseJSONObject(bps?.bps2)
                if (bps2.has("0")) {
                    return "105"
                }
                return "1"
            } catch (e: JSONException) {
                e.printStackTrace()
                return "1"
            }
        }
        // An uncached device reaches this point with bps null, which is neither 0 nor -1, so it
        // gets "1".
        if (bps?.bps == 0 || bps?.bps == -1) {
            return "0"
        }
        return "1"
    }

    /**
     * 获取设备控制器
     */
    fun getDeviceController(deviceId: String?): FenrofenDeviceController? {
        deviceId ?: return null
        return try {
            // Lookup only. A missing controller is not built here.
            deviceControllers[deviceId]
        } catch (e: Exception) {
            LogUtil.e(TAG, "Get device controller error: ${e.message}")
            null
        }
    }

    /**
     * 获取设备文件的绝对路径，目录不存在时创建目录
     */
    fun getDeviceFilePath(dir: String, deviceId: String?, fileName: String): String  {
        try {
            // If deviceId is null, the string template writes the word "null" into the path. For
            // example, SCREENSHOT, "42" and "a.jpg" give
            // <filesDir>/fenrofen_data/screenshot/42/a.jpg.
            val path = "${cacheDir}${dir}${deviceId}"
            val storageDir = File(path)
            if (!storageDir.exists()) {
                // mkdirs creates every missing level, including the type folder and the device
                // folder, before the file path is returned.
                storageDir.mkdirs()
            }

            // 构建文件路径
            val filePath = "${path}${File.separator}${fileName}"
            return File(filePath).absolutePath
        } catch (e: Exception) {
            LogUtil.e(TAG, "getDeviceFilePath ${e.message}")
            // Failures give an empty string instead of throwing.
            return ""
        }
    }

    /**
     * 获取摄像头引导页面缓存
     */
    fun getDeviceGuideCache(deviceId: String?): Boolean {
        // Returns true only when the stored value for the ID is true. Null, blank and unknown IDs
        // give false.
        deviceId ?: return false
        if (deviceId.isNullOrBlank()) {
            return false
        }
        if (deviceGuideCache.containsKey(deviceId)) {
            return deviceGuideCache[deviceId] == true
        } else {
            return false
        }
    }

    /**
     * 获取单个设备信息
     */
    fun getDeviceInfo(deviceId: String?): CameraInfo? {
        deviceId ?: return null
        return try {
            // This is the single cache lookup that createDeviceController, deleteDevice and
            // getDefaultStreamId depend on.
            deviceInfoCache[deviceId]
        } catch (e: Exception) {
            LogUtil.e(TAG, "Get device info error: ${e.message}")
            null
        }
    }

    /**
     * 获取设备列表
     */
    suspend fun getDeviceList(): List<CameraInfo> =
        suspendCancellableCoroutine { continuation ->
            try {
                // The list comes back through DeviceListCallback. This method does not write
                // deviceInfoCache itself.
                FenrofenUser.getInstance()
                    .getDeviceList(DeviceListCallback(continuation))
            } catch (e: Exception) {
                LogUtil.e(TAG, "Get device list error: ${e.message}")
                if (!continuation.isActive) return@suspendCancellableCoroutine
                continuation.resume(emptyList())
            }
        }

    /**
     * 获取摄像头参数
     */
    fun getDeviceParams(callback: IGetDeviceParamsCallback) {
        try {
            // With no camera set on the SDK user, the method returns without ever calling the
            // callback. The SDK reads the params of the active camera set by
            // createDeviceController or initialize.
            FenrofenUser.getInstance().cameraInfo ?: return
            FenrofenUser.getInstance().getDeviceParams(callback)
        } catch (e: Exception) {
            callback.onFailed(-1, "getDeviceParams error:" + e.message)
        }
    }


    /**
     * Builds a map for the requested property names, in request order because it is a
     * LinkedHashMap. If either argument is null the map is empty. Unknown names are skipped and
     * repeated names overwrite earlier values. Boolean flags are true only when the SDK field
     * equals 1, so 0 or 2 both give false.
     */
    fun getDeviceParamsToMap(
        paramsList: ReadableArray?,
        deviceParams: DeviceParams?
    ): Map<String, Any> {
        val propertyMap = LinkedHashMap<String, Any>()
        paramsList?.let { params ->
            deviceParams?.let { data ->
                try {
                    val listSize = params.size()
                    // 遍历属性名称列表，从设备参数中获取对应属性值
                    for (i in 0 until listSize) {
                        // Null entries in the requested list are skipped.
                        val property = params.getString(i) ?: continue
                        // 根据属性名称获取对应值并存入Map
                        when (property) {
                            "mobileDataStatus" -> {
                                // Always reports 0, whatever the device params say.
                                propertyMap[property] = 0
                            }
                            "sdRecordStatus" -> {
                                propertyMap[property] = data.sdRecordEnable == 1
                            }
                            "wifiStrength" -> {
                                propertyMap[property] = data.wifiStrength
                            }
                            "sdRecordType" -> {
                                propertyMap[property] = data.sdRecordType
                            }
                            "mirrorStatus" -> {
                                propertyMap[property] = data.mirrorEnable == 1
                            }
                            "waterMarkStatus" -> {
                                propertyMap[property] = data.logoSwitch == 1
                            }
                            "guideSwitch"-> {
                                // Reads the flag for currentDeviceId, not for the device these
                                // params came from, and then clears it. The first request after
                                // setDeviceGuideCache(id, true) gives true and later ones give
                                // false.
                                propertyMap[property] = getDeviceGuideCache(currentDeviceId)
                                setDeviceGuideCache(currentDeviceId, false)
                            }
                            "speakVolume" -> {
                                propertyMap[property] = data.speakVolume
                            }
                            "motionDetection" -> {
                                propertyMap[property] = data.motionDetEnable == 1
                            }
                            "motionDetectionLevel" -> {
                                propertyMap[property] = data.motionDetSensitivity
                            }
                            "polygonRoi" -> {
                                // A blank value leaves the key out. A fastjson parse error here
                                // has no local catch, so it jumps to the outer catch and skips
                                // every later property in the list.
                                val value: String = data.polygonRoi
                                if (!value.isBlank()) {
                                    val json: JSONArray = JSON.parseArray(value)
                                    propertyMap[property] = json
                                }
                            }
                            "humanDet" -> {
                                propertyMap[property] = data.humanDetEnable == 1
                            }
                            "humanTrack" -> {
                                propertyMap[property] = data.humanTrackEnable == 1
                            }
                            "dayNightVisionMode" -> {
                                propertyMap[property] = data.dayNightMode
                            }
                            "noiseDetection" -> {
                                propertyMap[property] = data.soundDetEnable == 1
                            }
                            "noiseDetectionLevel" -> {
                                propertyMap[property] = data.soundDetSensitivity
                            }
                            "ptzPatrolTimeList" -> {
                                // Turns each PatrolBean into {enable: getEnable() == 1, time:
                                // getT()}. Missing data gives an empty array. The inner catch
                                // means a failure drops only this key.
                                try {
                                    val patrolTimeList = ArrayList<Map<String, Any>>()
                                    if (!TextUtils.isEmpty(data.patrolTimeList)) {
                                        val patrolTimeBeans: MutableList<PatrolBean> =
                                            GsonUtils.parseLists(
                                                data.patrolTimeList,
                                                PatrolBean::class.java
                                            )
                                        if (patrolTimeBeans.size > 0) {
                                            for (patrolTime in patrolTimeBeans) {
                                                val map = mapOf<String, Any>(
                                                    "enable" to (patrolTime.getEnable() == 1),
                                                    "time" to patrolTime.getT()
                                                )
                                                patrolTimeList.add(map)
                                            }
                                        }
                                    }
                                    // Serializing and parsing the list again with Gson produces a
                                    // Gson JsonArray, the same value type used for
                                    // sleepModeTimeList.
                                    val jsonArray: JsonArray = GsonUtils.getGson().fromJson(
                                        GsonUtils.toJson(
                                            patrolTimeList
                                        ),
                                        JsonArray::class.java
                                    )
                                    propertyMap[property] = jsonArray
                                } catch (e: Exception) {
                                    LogUtil.e("get ptzPatrolTimeList error: " + e.message)
                                }
                            }
                            "noisePatrol" -> {
                                propertyMap[property] = data.abnormalNoiseEnable == 1
                            }
                            "ledStatus" -> {
                                propertyMap[property] = data.ledEnable == 1
                            }
                            "sleepModeTimeList" -> {
                                // Renames the keys with plain text replacement, so
                                // [{"start_time":1,"stop_time":2}] becomes
                                // [{"startTime":1,"stopTime":2}]. Matching text inside values is
                                // renamed too. Empty data stays "[]", which parses to an empty
                                // array.
                                try {
                                    var sleepModeList = "[]"
                                    if (!TextUtils.isEmpty(data.sleepTimeList)) {
                                        sleepModeList = data.sleepTimeList
                                        if(sleepModeList.contains("start_time")){
                                            sleepModeList = sleepModeList.replace("start_time", "startTime")
                                        }
                                        if(sleepModeList.contains("stop_time")){
                                            sleepModeList = sleepModeList.replace("stop_time", "stopTime")
                                        }
                                    }
                                    // JSON that is not an array throws, and the catch below leaves
                                    // the key out.
                                    val jsonArray: JsonArray =
                                        GsonUtils.getGson().fromJson(sleepModeList, JsonArray::class.java)
                                    propertyMap[property] = jsonArray
                                } catch (e: Exception) {
                                    LogUtil.e("get sleepModeTimeList error: " + e.message)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Whatever was added before the exception stays in the returned map.
                    LogUtil.e(TAG, "getDeviceParamsToMap error: ${e.message}")
                }
            }
        }
        return propertyMap
    }

    /**
     * 获取当前设备支持的清晰度列表
     */
    fun getDeviceSupportQualities(): List<Int> {
        // Unlike the other getters, a missing current device throws instead of returning null or
        // an empty list.
        val deviceInfo =
            getCurrentDeviceInfo() ?: throw IllegalStateException("Camera info not found")

        val vst = deviceInfo.vst
        val bps = deviceInfo.bps
        val bps2 = deviceInfo.bps2
        return when {
            // vst == 1 gives [105] before bps2 is looked at.
            vst == 1 -> {
                listOf(105)
            }

            bps2.isNullOrEmpty() -> {
                // getDefaultQualities returns [105] for every bps value, so this branch gives the
                // same result as the vst branch.
                getDefaultQualities(bps) // 基于bps设置默认值
            }

            else -> {
                try {
                    // For example, bps2 {"0":…,"2":…} gives [100, 102, 105].
                    parseQualitiesFromBps2(bps2)
                } catch (e: JSONException) {
                    LogUtil.e(TAG, "Parse bps2 error: ${e.message}")
                    // A JSONException from parsing falls back to [105].
                    listOf(105) // 解析错误降级
                }
            }
        }
    }

    /**
     * 初始化Meari设备管理器
     * 从属性JSON中获取设备ID并设置当前设备
     *
     * @param property 属性JSON字符串，包含meariDeviceId
     */
    fun initialize(property: String) {
        // Reads key "fenrofenDeviceId" from the property JSON. If it is missing or empty, nothing
        // changes apart from the log line. Invalid JSON lands in the catch.
        try {
            // 从属性中获取Meari设备ID
            val fenrofenDeviceId: String = JSONObject(property).optString("fenrofenDeviceId", "")
            // 如果设备ID不为空，设置当前设备并创建控制器
            if (!TextUtils.isEmpty(fenrofenDeviceId)) {
                // 设置当前设备ID
                currentDeviceId = fenrofenDeviceId
                // 如果控制器不存在，则创建新的控制器
                var deviceController: FenrofenDeviceController? =
                    getDeviceController(currentDeviceId)
                // currentDeviceId is already set at this point, so if no CameraInfo is cached it
                // stays set while the controller is null and the SDK user is left unchanged.
                if (deviceController == null) {
                    deviceController = createDeviceController(fenrofenDeviceId)
                }
                // 配置用户信息
                if (deviceController != null) {
                    // Sets the SDK user explicitly because a controller reused from the cache does
                    // not update it. Switching back to a known device makes it the SDK's active
                    // camera again.
                    FenrofenUser.getInstance().let {
                        it.setCameraInfo(getCurrentDeviceInfo())
                        it.setController(deviceController)
                    }

                }
            }
            // Also logs when the ID is empty.
            LogUtil.i(TAG, "initialize fenrofenDeviceId: $fenrofenDeviceId")
        } catch (e: Exception) {
            LogUtil.e(TAG, "initialize fenrofenDeviceId error: ${e.message}")
        }
    }

    /**
     * 检查设备是否已连接
     */
    fun isDeviceConnected(deviceId: String): Boolean {
        return try {
            // "Connected" here means the device is current and has a cached controller. The SDK is
            // not asked about the link.
            currentDeviceId == deviceId && getDeviceController(deviceId) != null
        } catch (e: Exception) {
            LogUtil.e(TAG, "Check device connected error: ${e.message}")
            false
        }
    }

    /**
     * 登录SDK
     */
    suspend fun loginSDK(): Boolean {
        return try {
            // A missing account, a null uid or a blank uid gives false without touching the SDK.
            val userInfo: UserInfoBean = AccountManager.getInstance().userInfo
                ?: return false
            val uid = userInfo.uid ?: return false
            if (uid.isNullOrBlank()) {
                return false
            }
            val country = AreaManager.currentCountry
            // If a session exists, it is logged out when its account differs from uid, compared
            // case-insensitively, or its phone code differs from the current country code. The
            // logout result is ignored.
            if (FenrofenUser.getInstance().isLogin()){
                //  可能存在切换了用户的情况，则logout，重新login
                if (!((FenrofenUser.getInstance().getUserInfo()?.userAccount?.equals(uid, true) == true) && FenrofenUser.getInstance().getUserInfo()?.getPhoneCode() == country.code)){
                    logoutSDK()
                }
            }
            // Even when the existing session matches, the code still fetches login data and logs
            // in again. If the data is null, both JSON strings are null and loginWithExternalData
            // resolves to false.
            val loginInfo = getLoginExternalData(uid, country.code)
            // 使用redirect_json和login_json进行登录
             val redirectJson = loginInfo?.redirectJsonString
             val loginJson = loginInfo?.loginJsonString
             loginWithExternalData(redirectJson, loginJson)
        } catch (e: Exception) {
            LogUtil.e(TAG, "loginSDK error: ${e.message}")
            false
        }
    }

    /**
     * Suspends until LogoutSdkCallback resumes the continuation. An exception during the call
     * resolves to false.
     */
    suspend fun logoutSDK(): Boolean = suspendCancellableCoroutine { continuation ->
        try {
            FenrofenUser.getInstance().logout(LogoutSdkCallback(continuation))
        } catch (e: Exception) {
            LogUtil.e(TAG, "logoutSDK error: ${e.message}")
            if (!continuation.isActive) {
                return@suspendCancellableCoroutine
            }
            continuation.resume(false)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Disconnects every controller and clears only deviceInfoCache. Controllers, players and
        // current IDs remain. Afterwards createDeviceController returns null for IDs it has not
        // cached, while cached controllers are still returned.
        try {
            // 断开所有设备连接
            disconnectAllDevices()
            // 清空设备信息缓存
            deviceInfoCache.clear()
        } catch (e: Exception) {
            LogUtil.e(TAG, "Release FenrofenDeviceManager error: ${e.message}")
        }
    }

    /**
     * 移除流媒体播放器控制器
     */
    fun removeCloudPlayerController(deviceId: String?) {
        try {
            // Removing a player also clears currentCloudPlayerDeviceId when it matches, so
            // getCurrentCloudPlayerController then returns null.
            if(deviceId.isNullOrEmpty()) return
            if (cloudPlayerControllers.containsKey(deviceId)) {
                cloudPlayerControllers.remove(deviceId)
            }
            if (deviceId == currentCloudPlayerDeviceId) {
                currentCloudPlayerDeviceId = null
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "addCloudPlayerController: ${e.message}")
        }
    }

    /**
     * 重命名设备
     */
    suspend fun renameDevice(deviceId: String?, newName: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            try {
                // Blank IDs resolve to false. Otherwise RenameDeviceCallback, which holds the ID,
                // the new name and the continuation, delivers the result.
                if (deviceId.isNullOrBlank()) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    return@suspendCancellableCoroutine
                }

                FenrofenUser.getInstance().renameDevice(deviceId, 2, newName, RenameDeviceCallback(deviceId, continuation, newName))
            } catch (e: Exception) {
                LogUtil.e(TAG, "Rename device error: ${e.message}")
                if (!continuation.isActive) return@suspendCancellableCoroutine
                continuation.resume(false)
            }
        }

    /**
     * 设置摄像头睡眠模式
     */
    fun setCameraSleepMode(
        deviceId: String?,
        value: Int,
        callback: ISetDeviceParamsCallback
    ) {
        // With no camera on the SDK user, the method returns without calling the callback. The
        // mode goes to the SDK's active camera, and deviceId is not used to choose it.
        FenrofenUser.getInstance().cameraInfo ?: return
        // UNKNOWN and ON map to 0, OFF to 1, OFF_TIMED to 2, OFF_GEOGRAPHIC to 3, and any other
        // value falls back to 0.
        val mode = if (value == SleepMode.SLEEP_MODE_UNKNOWN.type || value == SleepMode.SLEEP_MODE_ON.type) {
            0
        } else if (value == SleepMode.SLEEP_MODE_OFF.type) {
            1
        } else if (value == SleepMode.SLEEP_MODE_OFF_TIMED.type) {
            2
        } else if (value == SleepMode.SLEEP_MODE_OFF_GEOGRAPHIC.type) {
            3
        } else {
            0
        }
        FenrofenUser.getInstance().setSleepMode(mode, callback)
    }

    /**
     * 添加流媒体播放器控制器
     */
    fun setCloudPlayerController(deviceId: String?, playerController: CloudPlayerController?) {
        try {
            // Replaces any player already stored for the ID. It does not make the ID current;
            // setCurrentCloudPlayerDeviceId does that.
            if (playerController == null || deviceId.isNullOrEmpty()) return
            synchronized(cloudPlayerControllers) {
                cloudPlayerControllers[deviceId] = playerController
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "addCloudPlayerController: ${e.message}")
        }
    }

    /**
     * 获取当前设备ID
     */
    fun getCurrentDeviceId(): String? {
        return currentDeviceId
    }

    /**
     * 设置当前设备ID
     */
    fun setCurrentDeviceId(deviceId: String) {
        // Only changes the field. Unlike initialize, it neither creates a controller nor updates
        // the SDK user.
        currentDeviceId = deviceId
    }

    /**
     * 设置摄像头引导页面缓存
     */
    fun setDeviceGuideCache(deviceId: String?, enabled: Boolean) {
        // Null or blank IDs are ignored. Otherwise the value overwrites any earlier flag, and
        // getDeviceParamsToMap reads and clears it for the current device.
        deviceId ?: return
        if (deviceId.isNullOrBlank()) {
            return
        }
        deviceGuideCache[deviceId] = enabled // 摄像头引导页面缓存键值对
    }
    
    /**
     * @param redirectJson 重定向JSON字符串
     * @param loginJson 登录JSON字符串
     * @return 登录结果, true表示成功, false表示失败
     */
    private suspend fun loginWithExternalData(
        redirectJson: String?,
        loginJson: String?
    ): Boolean = suspendCancellableCoroutine { continuation ->
        try {
            // 使用外部数据进行登录
            if (redirectJson.isNullOrBlank() || loginJson.isNullOrBlank()) {
                // Logs only the lengths of the JSON strings, not their contents, and resolves to
                // false when either one is missing.
                LogUtil.e(TAG, "loginSDK info is null or empty: redirectionJson=${redirectJson?.length}, loginJson=${loginJson?.length}")
                if (continuation.isActive) {
                    continuation.resume(false)
                }
                return@suspendCancellableCoroutine
            }
            
            // LoginWithExternalDataCallback holds the continuation and completes the suspended
            // loginSDK call.
            FenrofenUser.getInstance().loginWithExternalData(
                redirectJson,
                loginJson,
                LoginWithExternalDataCallback(continuation)
            )
        } catch (e: Exception) {
            LogUtil.e(TAG, "loginSDK error: ${e.message}")
            if (continuation.isActive) {
                continuation.resume(false)
            }
        }
    }

    /**
     * 根据bps2解析清晰度列表
     */
    private fun parseQualitiesFromBps2(bps2: String): List<Int> {
        val qualities: MutableList<Int> = ArrayList<Int>()
        val bpsObj = BaseJSONObject(bps2)

        // Keys "0" to "4" map to 100 to 104 in ascending order, and any other keys are ignored. A
        // parse failure goes up to getDeviceSupportQualities, which catches JSONException.
        for (i in 0..4) {
            val key = i.toString()
            if (bpsObj.has(key)) {
                qualities.add(100 + i) // 100,101,102,103,104
            }
        }

        // 105 is always added last, so even an empty object gives [105].
        qualities.add(105) // 始终添加105
        return qualities
    }

    /**
     * 获取默认清晰度
     */
    private fun getDefaultQualities(bps: Int?): List<Int> {
        return when (bps) {
            // Both branches return [105].
            0, -1 -> listOf(105)
            else -> listOf(105)
        }
    }
    
    /**
     * Gets login external data on the IO dispatcher
     * 
     * @param loginCode User uid
     * @param countryCode Country code
     * @return LoginExternalData object or null
     */
    private suspend fun getLoginExternalData(loginCode: String, countryCode: String): LoginExternalData? = withContext(
        Dispatchers.IO) {
        // Runs on Dispatchers.IO, so the data lookup does not block the calling thread.
        val loginExternalData = fetchLoginExternalData(loginCode, countryCode)
        return@withContext loginExternalData
    }

    /**
     * 获取当前播放器设备ID（用于录屏等场景）
     */
    fun getCurrentCloudPlayerDeviceId(): String? {
        return currentCloudPlayerDeviceId
    }

    /**
     * 设置当前播放器设备ID
     */
    fun setCurrentCloudPlayerDeviceId(deviceId: String) {
        // Does not check that a player is stored for the ID.
        currentCloudPlayerDeviceId = deviceId
    }

    /**
     * 在IO线程中处理编码图片
     */
    suspend fun handleEncodedImage(
        imageBytes: String,
        format: String,
        deviceId: Set<String>
    ): Array<Any?>? = withContext(Dispatchers.IO) {
        // Switches to Dispatchers.IO and hands all three arguments to processEncodedImage,
        // returning its result as it is.
        return@withContext processEncodedImage(imageBytes, format, deviceId)
    }
    /**
     * 在IO线程中处理编码图片并写入文件
     *
     * @param dirPath 输出目录路径
     * @return 返回图片文件路径
     */
    suspend fun handleEncodedImageToFile(
        imageBytes: String,
        format: String,
        deviceId: Set<String>,
        dirPath: String
    ): String? = withContext(Dispatchers.IO) {
        // processEncodedImageToFile takes dirPath first, while this method takes it last.
        return@withContext processEncodedImageToFile(dirPath,imageBytes, format, deviceId)
    }
}
