/*
 * Turns each CameraX analysis frame into NV21 bytes and runs the lazily created HuaweiScanAnalysis
 * over them. It then passes the decoded results, together with an upright bitmap of the frame, to
 * AnalyzeCallback. The results are sorted by zoomScale and narrowed by filterScanResult, and the
 * callback receives both the full sorted list and the filtered subset. The frame is closed here
 * only when nothing is found or when the callback returns true.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.RectF
import android.graphics.YuvImage
import android.os.SystemClock
import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.AnalysisResult
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.HuaweiScanAnalysis
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.RealTimeAnalysis
import com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay.GraphicOverlay
import com.mivaro.tools.step.qrcodecore.ui.cameraX.utils.QrScanBitmapUtils

import java.nio.ByteBuffer

class HuaweiScanAnalyzer(
    private val context: Context,
    private val graphicOverlay: GraphicOverlay,
    private val callback: AnalyzeCallback
) : ImageAnalysis.Analyzer {

    private var width: Int = 0
    private var height: Int = 0

    private var cropRect: RectF? = null

    /**
     * 实际需要分析
     */
    private val pictureAnalysis: RealTimeAnalysis by lazy {
        HuaweiScanAnalysis()
    }


    /**
     * Builds a bitmap from the frame first, then runs the same decode, sort, filter and callback
     * steps as the NV21 path. It logs the conversion time and the decode time separately under the
     * QrScan tag.
     */
    private fun decodeByBitmap(image: ImageProxy) {

        var time = SystemClock.elapsedRealtime()
        val bitmap = QrScanBitmapUtils.getBitmap(image)

        Log.e("QrScan", "bitmap cost time  ${SystemClock.elapsedRealtime() - time}")
        time = SystemClock.elapsedRealtime()
        val analysisResult = (pictureAnalysis.analyzeContent(bitmap, context, callback))

        Log.e("QrScan", "decode cost time  ${SystemClock.elapsedRealtime() - time}")
        // An empty result ends the frame here: the frame is closed and the callback is never
        // called.
        if (analysisResult.isEmpty()) {
            image.close()
            return
        }
        //将结果按照焦距倍数进行排序
        val filterResults = analysisResult.sortedBy { it.zoomScale }

        val filterAnalysisResult = arrayListOf<AnalysisResult>().apply {
            filterResults.forEach {
                if (pictureAnalysis.filterScanResult(it.content)) {
                    add(it)
                }
            }
        }

        // The frame is closed only when the callback returns true. On false, the ImageProxy is
        // still open when this method returns.
        if(callback.onAnalyzeResult(bitmap!!, filterResults, filterAnalysisResult)) {
            image.close()
        }

    }


    private fun decodeByNv21(image: ImageProxy) {
        SystemClock.elapsedRealtime()
        val imageProxyRotationDegrees = image.imageInfo.rotationDegrees

        //旋转90或270度时宽高互换
        val width: Int = if ((imageProxyRotationDegrees == 270
                    || imageProxyRotationDegrees == 90)
        ) image.height else image.width
        val height: Int =
            if ((imageProxyRotationDegrees == 270
                        || imageProxyRotationDegrees == 90)
            ) image.width else image.height
        // The NV21 buffer and the YuvImage keep the frame's own size, not the swapped width and
        // height. For example, a 640x480 frame at 90 degrees is decoded as 640x480, and the bitmap
        // built later is 480x640.
        val data = QrScanBitmapUtils.yuv420ThreePlanesToNV21(
            image.planes,
            image.width,
            image.height
        )
        SystemClock.elapsedRealtime()
        val analysisResult = (pictureAnalysis.analyzeContent(
            YuvImage(data, ImageFormat.NV21, image.width, image.height, null)
            , context, callback))

        if (analysisResult.isEmpty()){
            image.close()
            return
        }
        //将结果按照焦距倍数进行排序
        val filterResults = analysisResult.sortedBy { it.zoomScale }

        //将识别异常或不支持的结果过滤掉。
        val filterAnalysisResult = arrayListOf<AnalysisResult>().apply {
            // The sorted order carries over, so the filtered list keeps ascending zoomScale.
            filterResults.forEach {
                if (pictureAnalysis.filterScanResult(it.content)) {
                    add(it)
                }
            }
        }

        //旋转90或270度时NV21数据旋转90度后生成位图
        val rotation = ByteBuffer.wrap(
            if (imageProxyRotationDegrees == 270 || imageProxyRotationDegrees == 90)
                QrScanBitmapUtils.NV21_rotate_to_90(data, image.width, image.height)
            else data
        )
        // The swapped size matches the rotated bytes only in the 90/270 case. At 0 or 180 degrees
        // the data passes through unrotated, and the width and height are not swapped.
        val b = QrScanBitmapUtils.getBitmap(rotation, width, height, 0)

        if (callback.onAnalyzeResult(b!!, filterResults, filterAnalysisResult)) {
            image.close()
        }

    }


    /**
     * Every frame takes the NV21 path.
     */
    override fun analyze(imageProxy: ImageProxy) {
        decodeByNv21(imageProxy)
    }
}
