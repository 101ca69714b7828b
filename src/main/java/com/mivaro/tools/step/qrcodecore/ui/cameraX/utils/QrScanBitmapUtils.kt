package com.mivaro.tools.step.qrcodecore.ui.cameraX.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage

import androidx.camera.core.ImageProxy

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Turns CameraX YUV_420_888 frames into NV21 data and bitmaps for the decoder and the overlay.
 */
object QrScanBitmapUtils {

    /** The frame as a bitmap, upright by the frame's rotation. */
    fun getBitmap(image: ImageProxy): Bitmap? {
        val nv21 = yuv420ThreePlanesToNV21(image.planes, image.width, image.height)
        // rotationDegrees is what turns the frame upright.
        return getBitmap(ByteBuffer.wrap(nv21), image.width, image.height, image.imageInfo.rotationDegrees)
    }

    /** NV21 data to a bitmap, rotated by rotation degrees. */
    fun getBitmap(data: ByteBuffer, width: Int, height: Int, rotation: Int): Bitmap? {
        val bytes = ByteArray(data.remaining())
        // Reads from the buffer's position to its limit and leaves it at the limit.
        data.get(bytes)
        val out = ByteArrayOutputStream()
        YuvImage(bytes, ImageFormat.NV21, width, height, null)
            .compressToJpeg(Rect(0, 0, width, height), 80, out)
        val jpeg = out.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return null
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        // filter true smooths the turned bitmap; at 90 or 270 degrees width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The three planes of a YUV_420_888 frame as NV21 (Y, then V and U interleaved). */
    fun yuv420ThreePlanesToNV21(planes: Array<ImageProxy.PlaneProxy>, width: Int, height: Int): ByteArray {
        // 640 x 480 gives 307200 luminance bytes and 153600 chroma bytes, 460800 in all.
        val out = ByteArray(width * height * 3 / 2)
        copyPlane(planes[0], width, height, out, 0, 1)
        // V from planes[2] fills the even chroma slots and U from planes[1] the odd ones, the VU
        // order NV21 needs.
        copyPlane(planes[2], width / 2, height / 2, out, width * height, 2)
        copyPlane(planes[1], width / 2, height / 2, out, width * height + 1, 2)
        return out
    }

    private fun copyPlane(
        plane: ImageProxy.PlaneProxy, width: Int, height: Int,
        out: ByteArray, offset: Int, step: Int
    ) {
        val buffer = plane.buffer
        var index = offset
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Indexing by rowStride and pixelStride copies padded rows and interleaved chroma
                // alike; the absolute get leaves the buffer's position alone.
                out[index] = buffer.get(row * plane.rowStride + col * plane.pixelStride)
                index += step
            }
        }
    }

    /** NV21 data of a width x height frame, turned 90 degrees clockwise (height x width). */
    fun NV21_rotate_to_90(data: ByteArray, width: Int, height: Int): ByteArray {
        val out = ByteArray(data.size)
        var i = 0
        // Output row x is input column x read bottom to top, which turns the picture clockwise.
        for (x in 0 until width) {
            for (y in height - 1 downTo 0) {
                out[i++] = data[y * width + x]
            }
        }
        val frame = width * height
        // Chroma pairs move together, so V stays before U after the turn.
        for (x in 0 until width step 2) {
            for (y in height / 2 - 1 downTo 0) {
                out[i++] = data[frame + y * width + x]
                out[i++] = data[frame + y * width + x + 1]
            }
        }
        return out
    }
}
