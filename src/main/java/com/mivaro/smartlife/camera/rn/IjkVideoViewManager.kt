/*
 * Exposes an IjkVideoView to JavaScript as FenrofenCloudPlayView and ties it to the device
 * manager's cloud-player state rather than to per-view records. setDid only names the current
 * cloud-player device. Dropping the view stops, releases and removes whichever cloud controller is
 * current at that moment. Each of the five exported direct events uses the same name for the
 * native event and the JavaScript prop.
 */
package com.mivaro.smartlife.camera.rn

import android.dreame.module.util.LogUtil
import android.view.ViewGroup

import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.dormelin.weeye.widget.media.IjkVideoView

@ReactModule(name = IjkVideoViewManager.REACT_CLASS)
class IjkVideoViewManager : SimpleViewManager<IjkVideoView>() {

    companion object {
        const val REACT_CLASS = "FenrofenCloudPlayView"
        const val TAG = "IjkVideoViewManager"

        // Event names
        const val EVENT_CLOUD_PLAY_INFO_CHANGE = "onCloudPlayInfoChange"
        const val EVENT_CLOUD_PLAY_ERROR = "onCloudPlayError"
        const val EVENT_CLOUD_SCREEN_SHOT_SUCCESS = "onCloudScreenShotSuccess"
        const val EVENT_CLOUD_VIDEO_RECORD_SUCCESS = "onCloudVideoRecordSuccess"
        const val EVENT_CLOUD_VIDEO_RECORD_FAIL = "onCloudVideoRecordFail"
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any>? {
        LogUtil.i("FenrofenVideoViewManager", "Exporting custom direct event type constants")
        return MapBuilder.builder<String, Any>()
            .put(EVENT_CLOUD_PLAY_INFO_CHANGE, MapBuilder.of("registrationName", EVENT_CLOUD_PLAY_INFO_CHANGE))
            .put(EVENT_CLOUD_PLAY_ERROR, MapBuilder.of("registrationName", EVENT_CLOUD_PLAY_ERROR))
            .put(EVENT_CLOUD_SCREEN_SHOT_SUCCESS, MapBuilder.of("registrationName", EVENT_CLOUD_SCREEN_SHOT_SUCCESS))
            .put(EVENT_CLOUD_VIDEO_RECORD_SUCCESS, MapBuilder.of("registrationName", EVENT_CLOUD_VIDEO_RECORD_SUCCESS))
            .put(EVENT_CLOUD_VIDEO_RECORD_FAIL, MapBuilder.of("registrationName", EVENT_CLOUD_VIDEO_RECORD_FAIL))
            .build()
    }

    @ReactProp(name = "did")
    fun setDid(view: IjkVideoView, did: String?) {
        LogUtil.i(TAG, "setDid did: $did")
        // Unlike the other view manager's blank check, this one rejects only null or empty ids, so
        // an id made of spaces still becomes the current cloud-player device.
        if (did.isNullOrEmpty()) {
            return
        }
        FenrofenDeviceManager.setCurrentCloudPlayerDeviceId(did)
    }

    /**
     * The view fills its parent instead of using a computed size. enableMoveAndScale turns on the
     * touch gestures described in the comment below.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): IjkVideoView {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val view = IjkVideoView(reactContext)
        view.layoutParams = layoutParams

        view.enableMoveAndScale() // 可触摸放大，移动，复位
        return view
    }

    override fun onAfterUpdateTransaction(view: IjkVideoView) {
        super.onAfterUpdateTransaction(view)
    }

    override fun onDropViewInstance(view: IjkVideoView) {
        super.onDropViewInstance(view)
        FenrofenDeviceManager.apply {
            // Playback is stopped before the controller is released, and the controller is removed
            // from the manager last. The ?. calls make stop and release do nothing when there is
            // no current controller, but removal still runs with currentCloudPlayerDeviceId.
            getCurrentCloudPlayerController()?.stop()
            getCurrentCloudPlayerController()?.release()
            removeCloudPlayerController(currentCloudPlayerDeviceId)
        }
    }
}
