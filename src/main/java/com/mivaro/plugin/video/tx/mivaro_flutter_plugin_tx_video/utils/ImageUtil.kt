/*
 * Compresses a Bitmap into a JPEG file at quality 80 and returns that file. The two shorter
 * overloads first supply a null context, then a timestamp-named path in the public DCIM directory,
 * and finally delegate to the three-argument version that does the writing.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    fun saveBitmap(bitmap: Bitmap): File {
        return saveBitmap(null, bitmap)
    }

    fun saveBitmap(context: Context?, bitmap: Bitmap): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        // The file name is the current time in milliseconds, so calls made in different
        // milliseconds get distinct names.
        val filePath = File(dir, "${System.currentTimeMillis()}.jpg").absolutePath
        return saveBitmap(context, bitmap, filePath)
    }


    fun saveBitmap(context: Context?, bitmap: Bitmap, path: String): File {
        val file = File(path)
        val outStream = BufferedOutputStream(FileOutputStream(file))
        // 把位图输出到指定的文件中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream)
        outStream.flush()
        outStream.close()

        if (context != null) {
            file.exists()
        }
        return file
    }
}
