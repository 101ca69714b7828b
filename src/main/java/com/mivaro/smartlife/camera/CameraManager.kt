/*
 * Keeps a registry that maps each camera type to its bridge. init registers the indoor bridge and
 * initializes every registered bridge with the config. It also watches activity lifecycles so that
 * destroying a React Native page disconnects all devices. BaseCameraManager subclasses find their
 * bridge through getSDK, so their calls return null until init has run.
 */
package com.mivaro.smartlife.camera

import android.app.Activity
import android.app.Application
import android.dreame.module.LocalApplication
import android.dreame.module.util.LogUtil
import android.os.Bundle
import com.facebook.react.ReactActivity

import com.mivaro.smartlife.camera.bean.SDKConfig
import com.mivaro.smartlife.camera.enums.CameraType
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager

/**
 * 摄像机SDK统一管理器 - 支持室内机
 */
object CameraManager {

    /**
     * This map is keyed by type, so registering the same type again replaces the earlier bridge.
     */
    private val sdkInstances = mutableMapOf<CameraType, CameraBridge>()

    // 保存事件回调
    var eventCallback: CameraEventCallback? = null

    // 室内摄像机单例 - 延迟初始化
    val indoor: IndoorCameraManager by lazy {
        // The indoor manager is created on first access; it holds no bridge and resolves one
        // through getSDK on each call.
        IndoorCameraManager()
    }

    /**
     * 初始化所有SDK
     */
    private fun initializeAllSDKs(config: SDKConfig) {
        // Only bridges registered before this point are initialized; with an empty map nothing
        // happens.
        sdkInstances.forEach { (_, sdk) ->
            sdk.initialize(config)
        }
    }

    /**
     * 释放所有SDK
     */
    private fun releaseAllSDKs() {
        sdkInstances.forEach { (_, sdk) ->
            sdk.release()
        }
        // Once the map is cleared, getSDK returns null until init registers a bridge again.
        sdkInstances.clear()
    }

    /**
     * Each call registers a new indoor bridge and adds one more lifecycle callback to the
     * application.
     */
    fun init(config: SDKConfig){
        LogUtil.i("CameraManager init")

        // 注册默认SDK
        registerSDK(CameraType.INDOOR, FenrofenCameraBridge())

        // 初始化所有已注册的SDK
        initializeAllSDKs(config)

        // The callback is registered on the application, so it sees every activity, not just
        // camera screens.
        LocalApplication.getInstance().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Errors are caught and logged so that a failed disconnect does not escape from
                // the destroy callback.
                try {
                    // 销毁的是RN页面时，断开所有设备连接
                    LogUtil.i("CameraManager onActivityDestroyed activity: ${activity.localClassName}")
                    // Only React Native pages (RNActivity, RNDebugActivity: both ReactActivity)
                    // trigger a disconnect; destroying any other activity leaves connections open.
                    if(activity is ReactActivity){
                        FenrofenDeviceManager.disconnectAllDevices()
                    }
                } catch (e: Exception) {
                    LogUtil.e("CameraManager disconnectAllDevices error: ${e.message}")
                }
            }
        })
    }

    /**
     * 注册SDK实现
     */
    private fun registerSDK(type: CameraType, sdk: CameraBridge) {
        sdkInstances[type] = sdk
    }

    /**
     * 获取指定类型的SDK
     */
    fun getSDK(type: CameraType): CameraBridge? {
        return sdkInstances[type]
    }

    /**
     * 释放所有资源
     */
    fun release() {
        // The lifecycle callback added by init stays registered after release.
        releaseAllSDKs()
    }
}
