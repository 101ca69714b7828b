/*
 * Exposes a PPSGLSurfaceView to JavaScript as FenrofenPlayView. When the did prop arrives, setDid
 * records in deviceIdMap which device the view shows. It also marks that device as the device
 * manager's current one and makes sure a controller exists for it. disconnectDevice undoes the
 * binding, and it disconnects the device only once no other view still refers to it. The companion
 * holds the event names, and getExportedCustomDirectEventTypeConstants registers each one as a
 * direct event so JavaScript can listen through a prop of the same name.
 */
package com.mivaro.smartlife.camera.rn

import android.dreame.module.util.LogUtil

import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.dormelin.ppsplayer.PPSGLSurfaceView

import java.util.concurrent.ConcurrentHashMap

@ReactModule(name = FenrofenVideoViewManager.REACT_CLASS)
class FenrofenVideoViewManager : SimpleViewManager<PPSGLSurfaceView>() {

    companion object {
        const val REACT_CLASS = "FenrofenPlayView"
        const val TAG = "FenrofenVideoViewManager"

        // Event names
        const val EVENT_PLAY_INFO_CHANGE = "onPlayInfoChange"
        const val EVENT_PLAY_ERROR = "onPlayError"
        const val EVENT_PLAY_TIMESTAMP_CHANGE = "onPlayTimeStampChange"
        const val EVENT_VIDEO_RECORD_STATUS_CHANGE = "onVideoRecordStatusChange"
        const val EVENT_VIDEO_RECORD_DURATION = "onVideoRecordDuration" // 视频录制-持续时间回调
        const val EVENT_VIDEO_RECORD_SUCCESS = "onVideoRecordSuccess" // 视频录制-成功回调
        const val EVENT_VIDEO_RECORD_FAIL = "onVideoRecordFail" // 视频录制-失败回调
        const val EVENT_VOICE_TALK_STATUS_CHANGE = "onVoiceTalkStatusChange" // 喊话状态回调
        const val EVENT_VOICE_TALK_FAIL = "onVoiceTalkFail" // 喊话-失败回调
        const val EVENT_SCREEN_SHOT_SUCCESS = "onScreenShotSuccess"
        const val EVENT_SCREEN_SHOT_FAIL = "onScreenShotFail"
        const val EVENT_PLAY_BACK_PERCENT_CHANGE = "onPlayBackPercentChange" // 远程回放百分比变化（0~100）
        const val EVENT_PLAY_BACK_DELETE_PERCENT_CHANGE =
            "onPlayBackDeletePercentChange" // 清空SD卡存储空间百分比变化（0~100）
        const val EVENT_SD_CARD_FORMAT_CHANGE = "onSdCardFormatPercentChange" // SD卡-格式化百分比变化（0~100）
        const val EVENT_FETCH_CLOUD_PLAY_INFO = "onFetchCloudPlayInfoHandler" // 获取云播放信息
        const val EVENT_FETCH_CLOUD_AUTH_INFO =
            "onFetchCloudAuthenticationInfoHandler" // 获取云服务鉴权信息
    }

    /**
     * Maps view.hashCode() to the device id set on that view. Several views can share one id,
     * which is why disconnectDevice counts occurrences before disconnecting.
     */
    private val deviceIdMap = ConcurrentHashMap<Int, String>()

    /**
     * Drops a view's binding, and disconnects its device only when that view is the last one bound
     * to it. Example: views X and Y both map to "A". Dropping X sees a count of 2, so it only
     * removes X's entry. Dropping Y then sees a count of 1 and disconnects "A" along with its
     * controller. A view never passed to setDid returns with no effect, and any exception is
     * logged rather than thrown.
     */
    fun disconnectDevice(view: PPSGLSurfaceView) {
        try {
            if (deviceIdMap.isEmpty()) return
            if (!deviceIdMap.containsKey(view.hashCode())) return
            // Only disconnect when this is the last view bound to a device
            val removeDeviceId = deviceIdMap[view.hashCode()]
            // This count must run before the remove below. In the reverse order the last view
            // would see 0 and skip the disconnect.
            if (deviceIdMap.values.count { it == removeDeviceId } == 1) {
                FenrofenDeviceManager.disconnectDevice(removeDeviceId, FenrofenDeviceManager.getDeviceController(removeDeviceId))
            }
            deviceIdMap.remove(view.hashCode())
        } catch (e: Exception) {
            LogUtil.i(TAG, "onDropViewInstance disconnectDevice error: ${e.message}")
        }
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    /**
     * Each entry maps an event name to registrationName, which is the prop JavaScript uses to
     * receive it. Here both are the same string, so a native "onPlayError" event reaches the
     * JavaScript onPlayError prop.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any>? {
        LogUtil.i(TAG, "Exporting custom direct event type constants")
        return MapBuilder.builder<String, Any>()
            .put(EVENT_PLAY_INFO_CHANGE, MapBuilder.of("registrationName", EVENT_PLAY_INFO_CHANGE))
            .put(EVENT_PLAY_ERROR, MapBuilder.of("registrationName", EVENT_PLAY_ERROR))
            .put(
                EVENT_PLAY_TIMESTAMP_CHANGE,
                MapBuilder.of("registrationName", EVENT_PLAY_TIMESTAMP_CHANGE)
            )
            .put(
                EVENT_VIDEO_RECORD_STATUS_CHANGE,
                MapBuilder.of("registrationName", EVENT_VIDEO_RECORD_STATUS_CHANGE)
            )
            .put(
                EVENT_VIDEO_RECORD_DURATION,
                MapBuilder.of("registrationName", EVENT_VIDEO_RECORD_DURATION)
            )
            .put(
                EVENT_VIDEO_RECORD_SUCCESS,
                MapBuilder.of("registrationName", EVENT_VIDEO_RECORD_SUCCESS)
            )
            .put(
                EVENT_VIDEO_RECORD_FAIL,
                MapBuilder.of("registrationName", EVENT_VIDEO_RECORD_FAIL)
            )
            .put(
                EVENT_VOICE_TALK_STATUS_CHANGE,
                MapBuilder.of("registrationName", EVENT_VOICE_TALK_STATUS_CHANGE)
            )
            .put(
                EVENT_VOICE_TALK_FAIL,
                MapBuilder.of("registrationName", EVENT_VOICE_TALK_FAIL)
            )
            .put(
                EVENT_SCREEN_SHOT_SUCCESS,
                MapBuilder.of("registrationName", EVENT_SCREEN_SHOT_SUCCESS)
            )
            .put(EVENT_SCREEN_SHOT_FAIL, MapBuilder.of("registrationName", EVENT_SCREEN_SHOT_FAIL))
            .put(
                EVENT_PLAY_BACK_PERCENT_CHANGE,
                MapBuilder.of("registrationName", EVENT_PLAY_BACK_PERCENT_CHANGE)
            )
            .put(
                EVENT_PLAY_BACK_DELETE_PERCENT_CHANGE,
                MapBuilder.of("registrationName", EVENT_PLAY_BACK_DELETE_PERCENT_CHANGE)
            )
            .put(
                EVENT_SD_CARD_FORMAT_CHANGE,
                MapBuilder.of("registrationName", EVENT_SD_CARD_FORMAT_CHANGE)
            )
            .put(
                EVENT_FETCH_CLOUD_PLAY_INFO,
                MapBuilder.of("registrationName", EVENT_FETCH_CLOUD_PLAY_INFO)
            )
            .put(
                EVENT_FETCH_CLOUD_AUTH_INFO,
                MapBuilder.of("registrationName", EVENT_FETCH_CLOUD_AUTH_INFO)
            )
            .build()
    }

    /**
     * Null or blank ids are ignored, so any earlier binding for the view stays in place. Otherwise
     * the id overwrites the view's map entry and becomes the manager-wide current device. A
     * controller is created only when getDeviceController returns null, so repeated props for the
     * same device reuse the existing controller.
     */
    @ReactProp(name = "did")
    fun setDid(view: PPSGLSurfaceView, did: String?) {
        LogUtil.i(TAG, "setDid did: $did")
        if (did.isNullOrBlank()) {
            return
        }
        deviceIdMap[view.hashCode()] = did
        FenrofenDeviceManager.setCurrentDeviceId(did)
        if (FenrofenDeviceManager.getDeviceController(did) == null) FenrofenDeviceManager.createDeviceController(
            did
        )
    }

    /**
     * Sizes the surface to the full screen width at a 16:9 ratio using integer division. For
     * example, a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels of height. keepScreenOn
     * stops the display from sleeping while the view is visible.
     */
    override fun createViewInstance(context: ThemedReactContext): PPSGLSurfaceView {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = screenWidth * 9 / 16
        val view = PPSGLSurfaceView(context, screenWidth, screenHeight)
        view.keepScreenOn = true
        LogUtil.i(TAG, "createViewInstance：${view.id}")
        return view
    }

    override fun onAfterUpdateTransaction(view: PPSGLSurfaceView) {
        super.onAfterUpdateTransaction(view)
    }

    override fun onDropViewInstance(view: PPSGLSurfaceView) {
        super.onDropViewInstance(view)
    }
}
