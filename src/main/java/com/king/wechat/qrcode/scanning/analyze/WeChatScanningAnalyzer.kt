/*
 * Runs camera frames and still images through the OpenCV WeChat QR detector and passes the decoded
 * results to callbacks. For a camera frame, analyze copies the YUV data into a reusable NV21
 * buffer, and detectAndDecode builds a BGR Mat from it, rotates it upright and runs the detector.
 * When codes are found, the frame is re-encoded as an upright JPEG and sent to
 * mobileScannerCallback with its width and height. The Uri and file-path overloads decode a Bitmap
 * and use detectAndDecodeFromBitmap instead, reporting null when no image loads. The queue and
 * joinQueue carry the frame buffer from one camera call to the next.
 */
package com.king.wechat.qrcode.scanning.analyze

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.YuvImage
import android.net.Uri
import android.util.Log

import androidx.camera.core.ImageProxy

import com.king.wechat.qrcode.WeChatQRCodeDetector

import dev.renravex.mobile_scanner.convertWechatOpencv
import dev.renravex.mobile_scanner.analyzer.IScanningAnalyzer
import dev.renravex.mobile_scanner.camera.FrameMetadata
import dev.renravex.mobile_scanner.utils.ImageUtils
import dev.renravex.mobile_scanner.utils.YuvBitmapUtils

import java.io.ByteArrayOutputStream
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class WeChatScanningAnalyzer(private val mobileScannerCallback: (List<Map<String, Any?>>,ByteArray,Int,Int) -> Unit, private val isOutputVertices: Boolean = false,private val context: Context? = null) : IScanningAnalyzer {

    /**
     * Holds the NV21 buffer between frames; a buffer comes back only after a frame in which no
     * codes are found.
     */
    private val queue: Queue<ByteArray> = ConcurrentLinkedQueue()
    /**
     * Set true once a buffer has been allocated; analyze sets it false after a frame with codes,
     * so the next frame allocates a new buffer.
     */
    private val joinQueue = AtomicBoolean(false)


    companion object{
        private const val ROTATION_90 = 90
        private const val ROTATION_180 = 180
        private const val ROTATION_270 = 270
    }

    /* detectAndDecode - Detects and decodes QR codes in the given NV21 frame */
    private fun detectAndDecode(bytes: ByteArray, imageData: FrameMetadata, outputVertices: Boolean): List<Map<String, Any?>> {
        // NV21 is a full-size Y plane followed by interleaved V/U rows at half height, so the
        // single-channel Mat needs height * 1.5 rows; a 640x480 frame gives 720 rows of 640 bytes.
        val mat = Mat(imageData.height + imageData.height / 2, imageData.width, CvType.CV_8UC1)
        mat.put(0, 0, bytes)
        val bgrMat = Mat()
        Imgproc.cvtColor(mat, bgrMat, Imgproc.COLOR_YUV2BGR_NV21)
        mat.release()
        // Rotates in place by the frame's rotationDegrees so that the detector sees the image
        // upright.
        rotation( bgrMat, imageData.rotation)
        val qrCodeResult:MutableList<Mat> = ArrayList()
        // qrCodeResult receives the detector's point Mats next to the decoded strings, and both
        // lists are handed to convertWechatOpencv.
        val results = WeChatQRCodeDetector.detectAndDecode(bgrMat,qrCodeResult)
        if (!results.isNullOrEmpty()) {
            return convertWechatOpencv(qrCodeResult,results, 0, 0)
        }
        bgrMat.release()
        return emptyList()
    }

    /* detectAndDecodeFromBitmap - Detects and decodes QR codes from a Bitmap */
    private fun detectAndDecodeFromBitmap(bitmap: Bitmap, outputVertices: Boolean): List<Map<String, Any?>> {
        val mat = Mat()
        // bitmapToMat yields a four-channel RGBA Mat, so it is converted to the same three-channel
        // BGR layout that the camera path gives the detector.
        Utils.bitmapToMat(bitmap, mat)
        val bgrMat = Mat()
        Imgproc.cvtColor(mat, bgrMat, Imgproc.COLOR_RGBA2BGR)
        mat.release()
        val qrCodeResult:MutableList<Mat> = ArrayList()
        val results = WeChatQRCodeDetector.detectAndDecode(bgrMat,qrCodeResult)
        if (!results.isNullOrEmpty()){
            val detects = convertWechatOpencv(qrCodeResult, results,0, 0)
            bgrMat.release()
            return detects
        }
        bgrMat.release()
        return emptyList()
    }

    /* loadBitmapFromUri - Loads a Bitmap from the given URI using the content resolver */
    private fun loadBitmapFromUri(uri: Uri): Bitmap? {
        // Stays null when there is no context, the resolver returns no stream, the stream cannot
        // be decoded or an exception is caught.
        var bitmap: Bitmap? = null
        try {
            if (context != null) {
                val inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    val decoded = BitmapFactory.decodeStream(inputStream)
                    inputStream.close()
                    bitmap = decoded
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /* rotation - Rotates the given Mat object by the specified degree (90, 180, or 270) */
    private fun rotation(mat: Mat, degree: Int) {
        // Flip code 1 mirrors around the vertical axis and 0 around the horizontal axis. A
        // transpose plus a code-1 flip turns the image 90 degrees clockwise, and a transpose plus
        // a code-0 flip turns it 90 degrees counterclockwise. Both flips together give 180
        // degrees, and any other value, 0 included, leaves the Mat unchanged.
        when (degree) {
            ROTATION_90 -> {
                Core.transpose(mat, mat)
                Core.flip(mat, mat, 1)
            }
            ROTATION_180 -> {
                Core.flip(mat, mat,  0)
                Core.flip(mat, mat,  1)
            }
            ROTATION_270 -> {
                Core.transpose(mat, mat)
                Core.flip(mat, mat,  0)
            }
            else -> return
        }
    }

    override fun analyze(imageProxy: ImageProxy) {
        try {
            if (!joinQueue.get()) {
                // NV21 takes width*height luma bytes plus a quarter of that for each chroma
                // channel; 640x480 gives 307200 + 76800*2 = 460800 bytes.
                val size = imageProxy.width * imageProxy.height
                queue.add(ByteArray(size + size / 4 * 2))
                joinQueue.set(true)
            }
            // While the only buffer is out of the queue, the frame is skipped, and the finally
            // block still closes it.
            if (queue.isEmpty()){
                return
            }
            val byteArray: ByteArray = queue.poll() ?: byteArrayOf()
            var barcodes: List<Map<String, Any?>> = emptyList()
            try {
                /* ImageUtils.yuv_420_888toNv21 - Converts an ImageProxy in YUV 420_888 format to an NV21 format byte array */
                ImageUtils.yuv_420_888toNv21(imageProxy, byteArray)
                barcodes = detectAndDecode(byteArray, FrameMetadata(imageProxy.width, imageProxy.height, imageProxy.imageInfo.rotationDegrees), isOutputVertices)
            } catch (error: Exception) {
                Log.e("WeChatScanningAnalyzer", Log.getStackTraceString(error))
            }
            // When no codes are found or the conversion failed, the buffer goes back into the
            // queue for the next frame and no callback is made.
            if (barcodes.isEmpty()) {
                queue.add(byteArray)
                return
            }
            // The NV21 bytes are encoded to a full-quality JPEG and decoded to a Bitmap, so that
            // it can be rotated to the detection orientation before being encoded again for the
            // callback.
            val image = YuvImage(byteArray, ImageFormat.NV21, imageProxy.width, imageProxy.height, null)
            val byteArrayOutputStream = ByteArrayOutputStream()
            image.compressToJpeg(android.graphics.Rect(0, 0, imageProxy.width, imageProxy.height), 100, byteArrayOutputStream)
            val jpegByteArray = byteArrayOutputStream.toByteArray()
            var bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size)
            bitmap = YuvBitmapUtils.rotateBitmap(bitmap, imageProxy.imageInfo.rotationDegrees, false, false)
            val bytes = ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.toByteArray()
            }
            mobileScannerCallback(barcodes, bytes, bitmap.width, bitmap.height)
            // Clearing the flag makes the next frame allocate a new buffer, since this one was not
            // put back in the queue.
            joinQueue.set(false)
        } finally {
            // The proxy is closed on every path so that CameraX can deliver the next frame.
            imageProxy.close()
        }
    }


    override fun analyze(image: Uri,  analyzerCallback: (List<Map<String, Any?>>?) -> Unit) {
        try {
            // The callback gets null when no Bitmap loads or an exception is thrown; otherwise it
            // gets a list that may be empty.
            val bitmap = loadBitmapFromUri(image)
            if (bitmap != null) {
                val qrCodes = detectAndDecodeFromBitmap(bitmap, isOutputVertices)
                analyzerCallback(qrCodes)
            } else {
                analyzerCallback(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback(null)
        }
    }


    override fun analyze(analyzeImage: String, analyzerCallback: (List<Map<String, Any?>>?) -> Unit) {
        try {
            // 直接从文件路径加载Bitmap
            val bitmap = BitmapFactory.decodeFile(analyzeImage)

            if (bitmap != null) {
                // 使用Bitmap方法处理图像
                val qrCodes = detectAndDecodeFromBitmap(bitmap, isOutputVertices)
                analyzerCallback(qrCodes)
            } else {
                analyzerCallback(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback(null)
        }
    }
}
