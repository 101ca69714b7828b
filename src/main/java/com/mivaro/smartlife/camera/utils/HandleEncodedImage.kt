/*
 * Downloads an image with OkHttp and passes its bytes, the URL, sn and password set to
 * SdkUtils.handleEncodedImage. It returns that result, or null when a parameter is blank, the
 * download fails or anything throws.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.utils.SdkUtils
import okhttp3.OkHttpClient
import okhttp3.Request

fun processEncodedImage(url: String, sn: String, allPwd: Set<String>): Array<Any?>? {
    return try {
        // 验证参数有效性
        if (url.isBlank() || sn.isBlank()) {
            LogUtil.e("FenrofenDeviceManager", "Invalid parameters: url or sn is blank")
            return null
        }
        
        // 下载图片
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .build()
        
        // execute() blocks the calling thread until the response arrives, so callers must stay off
        // the main thread.
        val response = client.newCall(request).execute()
        val imageBytes = response.use { resp ->
            if (!resp.isSuccessful) {
                LogUtil.e("FenrofenDeviceManager", "Failed to download image: ${resp.code}")
                // Because use is inline, this return exits processEncodedImage itself; use still
                // closes the response.
                return null
            }
            val bytes = resp.body?.bytes()
            if (bytes == null) {
                LogUtil.e("FenrofenDeviceManager", "Image bytes is null")
                return null
            }
            bytes
        }
        
        // 调用 FenrofenSDK 处理加密图片
        SdkUtils.handleEncodedImage(url, imageBytes, sn, allPwd)
    } catch (e: Exception) {
        LogUtil.e("FenrofenDeviceManager", "Handle encoded image error: ${e.message}")
        null
    }
}
