/*
 * JPEG helpers at quality 85 that ShareImage uses to turn a Bitmap into bytes or into a file. Each
 * one catches every exception, prints the stack trace and returns "" or null in place of a result.
 */
@file:JvmName("ShareImageKt")

package com.mivaro.sdk.share.media

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * bitmap保存为文件，返回文件路径
 *
 * @receiver Bitmap
 * @param file 文件所要存储目录
 * @return 文件路径
 */
fun Bitmap.saveToFile(file: File): String {
    try {
        // The name is the current time in milliseconds, so two saves into the same directory
        // within one millisecond write to the same file.
        val img = File(file, "${System.currentTimeMillis()}.jpg")
        FileOutputStream(img).use { out ->
            compress(Bitmap.CompressFormat.JPEG, 85, out)
            out.flush()
            // Returning from inside use still closes the stream first.
            return img.path
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

fun Bitmap.toByteArray(): ByteArray? {
    try {
        ByteArrayOutputStream().use { outputStream ->
            compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
            return outputStream.toByteArray()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
