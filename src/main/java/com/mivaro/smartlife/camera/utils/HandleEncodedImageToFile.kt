package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil

import java.io.File
import java.io.FileOutputStream

suspend fun processEncodedImageToFile(
    path: String,
    url: String,
    sn: String,
    allPwd: Set<String>
): String? {
    return try {
        val imageFile = File(path)
        // 如果文件已存在，直接返回
        if (imageFile.exists()) {
            val fileUri = "file://${imageFile.absolutePath}"
            return fileUri
        }
        val result = FenrofenDeviceManager.handleEncodedImage(url, sn, allPwd)
        if (result == null) {
            LogUtil.e("FenrofenDeviceManager", "Failed to decode image: result is null")
            return null
        }
        // The result is read by position: index 0 must be a ByteArray and index 1 a Boolean. A
        // wrong type in either slot becomes null or false, and the function returns null.
        @Suppress("UNCHECKED_CAST")
        val imageBytes = result[0] as? ByteArray
        val decodeSuccess = result[1] as? Boolean ?: false
        if (imageBytes == null || !decodeSuccess) {
            LogUtil.e(
                "FenrofenDeviceManager",
                "Failed to decode image: imageBytes=${imageBytes != null}, decodeSuccess=$decodeSuccess"
            )
            return null
        }
        // 将字节数组写入文件
        try {
            // This point is reached only when the file did not exist, so the write creates it.
            FileOutputStream(imageFile).use { fos ->
                fos.write(imageBytes)
                fos.flush()
            }
            val fileUri = "file://${imageFile.absolutePath}"
            fileUri
        } catch (e: Exception) {
            LogUtil.e("FenrofenDeviceManager", "Failed to save image file: ${e.message}")
            return null
        }
    } catch (e: Exception) {
        LogUtil.e("FenrofenDeviceManager", "handleEncodedImage error: ${e.message}")
        return null
    }
}
