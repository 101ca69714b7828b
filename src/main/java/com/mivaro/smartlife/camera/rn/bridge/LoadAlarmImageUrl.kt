/*
 * Module extension that turns an alarm image URL into a local file path. It picks a file name,
 * builds a path in the device's cloud_image/ folder, has the device manager write the encoded
 * image there, and resolves with the path or with code -1.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.MD5Util
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.bean.CameraInfo
import kotlin.jvm.internal.Ref

suspend fun FenrofenPlayerModule.loadAlarmImageUrl(
    url: String,
    did: Ref.ObjectRef<String?>,
    cameraInfo: CameraInfo,
    promise: Promise,
    method: String
) {
    // Defaults to the URL's MD5 hash; the first deviceAlarmMessage entry with the same imageUrl
    // replaces it with that event's time.
    var alarmTimeImageName = MD5Util.getMD5Str(url) + ".jpg"
    if (deviceAlarmMessage.isNotEmpty()) {
        for (alarmEventInfo in
        deviceAlarmMessage) {

            val currentImageUrl = alarmEventInfo.imageUrl
            if (currentImageUrl == url) {
                alarmTimeImageName = alarmEventInfo.eventTime + ".jpg"
                break
            }
        }
    }
    val filePath = FenrofenDeviceManager.getDeviceFilePath(
        "cloud_image/",
        did.element, alarmTimeImageName
    )
    val deviceType = cameraInfo.snNum
    val nvrDeviceType: Set<String> = emptySet()
    val resultImagePath = FenrofenDeviceManager.handleEncodedImageToFile(
        url,
        deviceType,
        nvrDeviceType,
        filePath
    )

    // A null or blank result counts as failure and resolves with an empty string.
    if (resultImagePath.isNullOrBlank()) {
        resolvePromise(-1, "", "", promise, method)

    } else {
        resolvePromise(0, resultImagePath, "", promise, method)
    }
}
