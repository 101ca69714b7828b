package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.rn.utils.MediaStoreUtil
import android.dreame.module.util.LogUtil
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

class SnapShotInvoker(
    private val controllerRef: Ref.ObjectRef<FenrofenDeviceController?>,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String
) : FenrofenPlayerModule.ViewMethodInvoker {
    override fun invoke(view: PPSGLSurfaceView?) {
        //保存路径
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val filePath = FenrofenDeviceManager.getDeviceFilePath(
            "screenshot/",
            FenrofenDeviceManager.getCurrentDeviceId(),
            fileName
        )
        // The controller reference must be set before invoke runs, because a null element throws
        // here and the promise is never resolved.
        controllerRef.element!!.snapshot(filePath, object : FenrofenDeviceListener {
            override fun onSuccess(msg: String?) {
                module.resolvePromise(0, "file://$filePath", "success", promise, method)
                // A media store failure is only logged, since the promise has already been
                // resolved with the path.
                try {
                    MediaStoreUtil.insertImage(module.reactContext, filePath, "screenshots", fileName)
                } catch (e: Exception) {
                    LogUtil.i("FenrofenPlayerModule", "snapShot insertImage error: ${e.message}")
                }
            }

            override fun onFailed(msg: String?) {
                module.resolvePromise(-1, "", msg, promise, method)
            }
        })
    }

}
