/*
 * Turns a list of preset-point maps into PrefabricationPointBean objects, uploading any local
 * images, then serializes the list with GsonUtil and passes it to savePresetPointList. A point
 * with an imageUrl or with no image counts as done at once, while a local image counts only when
 * its upload callback fires. The save runs wherever the counter reaches the number of points:
 * right after the loop, or inside an upload callback. Exceptions raised in the loop resolve the
 * promise with -1.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.fenrofen.sdk.bean.PrefabricationPointBean
import com.fenrofen.sdk.utils.GsonUtil

/**
 * 设置预置点列表
 */
internal fun FenrofenPlayerModule.applyPresetPointList(
    points: ReadableArray,
    promise: Promise,
    method: String
) {
    try {
        // Build the list of PrefabricationPointBean from the passed maps
        val presetList = mutableListOf<PrefabricationPointBean>()
        var uploadCount = 0
        val totalPoints = points.size()

        // Handle network URLs and start local uploads
        for (i in 0 until totalPoints) {
            val map = points.getMap(i)

            val prefabPoint = PrefabricationPointBean()
            prefabPoint.idx = map?.getInt("idx")

            val ptzMap = map?.getMap("ptz")
            if (ptzMap != null) {
                val ptzDTO = PrefabricationPointBean.PtzDTO()
                ptzDTO.p = ptzMap.getInt("p")
                ptzDTO.t = ptzMap.getInt("t")
                ptzDTO.vId = ptzMap.getInt("v_id")
                prefabPoint.ptz = ptzDTO
            }

            // A Kotlin string template turns a null getString result into the text "null", so a
            // key that is present but holds null does not count as blank.
            val localPath = if (map != null && map.hasKey("localPath")) {
                "${map.getString("localPath")}"
            } else ""
            val imageUrl = if (map != null && map.hasKey("imageUrl")) {
                "${map.getString("imageUrl")}".also { prefabPoint.imageUrl = it }
            } else ""

            if (imageUrl.isNotBlank()) {
                // Already a network URL, use directly
                uploadCount++
                if (map != null && map.hasKey("url")) {
                    prefabPoint.url = "${map.getString("url")}"
                }
            } else if (localPath.isNotBlank()) {
                // Need to upload local image
                val path = if (localPath.contains("file://")) {
                    localPath.replace("file://", "")
                } else localPath

                uploadPresetImage(path) { uploadUrl, error ->
                    if (error != null) {
                        LogUtil.e("FenrofenPlayerModule", "Upload image failed: $error")
                    } else {
                        prefabPoint.url = uploadUrl
                        prefabPoint.imageUrl = path
                    }

                    // Counted even when the upload fails, so one failed image does not block the
                    // save; that point is saved without a url.
                    uploadCount++
                    if (uploadCount == totalPoints) {
                        // All uploads completed, save the list
                        val presetPoint = GsonUtil.toJson(presetList)
                        savePresetPointList(presetPoint, promise)
                    }
                }
            } else {
                uploadCount++
            }
            // The bean is added before its upload finishes, and the callback fills url and
            // imageUrl into this same object.
            presetList.add(prefabPoint)
        }

        // If no uploads were needed, save immediately
        if (uploadCount == totalPoints) {
            val presetPoint = GsonUtil.toJson(presetList)
            savePresetPointList(presetPoint, promise)
        }
    } catch (e: Exception) {
        resolvePromise(-1, false, "Error setting preset points: ${e.message}", promise, method)
    }
}
