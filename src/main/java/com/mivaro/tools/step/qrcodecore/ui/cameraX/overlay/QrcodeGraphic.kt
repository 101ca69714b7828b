/*
 * Draws the scan-arrow icon over one decoded code's area on the GraphicOverlay and reports whether
 * a touch falls inside that area. draw maps result.rect into overlay coordinates once and caches
 * the result in clickRect. isAvaliableClickRect reads that cache, so draw must run first.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log

import com.mivaro.smartlife.sdk.qrcodecore_camerax.R
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.AnalysisResult

/**
 * 每个二维码有个识别图标，可点击
 */
class QrcodeGraphic(
    overlay: GraphicOverlay,
    val result: AnalysisResult
) : GraphicOverlay.Graphic(
    overlay,
    result.content
) {

    private val rectPaint: Paint = Paint()

    private val barcodePaint: Paint
    private val labelPaint: Paint

    /**
     * Null until the first draw, then reused as is, so later overlay transforms do not move it.
     */
    private var clickRect: RectF? = null

    val bitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(applicationContext.resources, R.drawable.icon_qr_scan_arrow)
    }

    init {
        rectPaint.color = MARKER_COLOR
        rectPaint.style = Paint.Style.STROKE
        rectPaint.strokeWidth = STROKE_WIDTH

        barcodePaint = Paint()

        barcodePaint.color = TEXT_COLOR
        barcodePaint.textSize = TEXT_SIZE

        labelPaint = Paint()
        labelPaint.color = MARKER_COLOR
        labelPaint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        if (clickRect == null) {
            var rect = RectF(result.rect);
            val translatedLeft = translateX(rect.left)
            val translatedRight = translateX(rect.right)
            // translateX may place the mapped left past the mapped right, so min and max restore
            // left <= right. Top and bottom are kept as translated.
            rect.left = Math.min(translatedLeft, translatedRight)
            rect.right = Math.max(translatedLeft, translatedRight)
            rect.top = translateY(rect.top)
            rect.bottom = translateY(rect.bottom)
            clickRect = RectF(rect)
        }


        clickRect!!.let {
            // Example: a 200-wide area with a 60-wide icon places the icon at left + 100 - 30,
            // centred. A narrower area gets the icon scaled into it instead.
            if (it.width() < bitmap.width) {
                //宽度不够直接拉下来显示
                val src = Rect(0, 0, 120, 120)
                canvas.drawBitmap(bitmap, src, it, rectPaint)
            } else {
                canvas.drawBitmap(
                    bitmap, it.left + (it.right - it.left) / 2 - bitmap.width / 2f,
                    it.top + (it.bottom - it.top) / 2 - bitmap.height / 2f, rectPaint
                )
            }
        }
    }

    override fun isAvaliableClickRect(x: Float, y: Float): Boolean {


        Log.d("QrScan", " x:$x ,y:$y ,draw rect: ${clickRect?.left} ${clickRect?.top} ${clickRect?.right} ${clickRect?.bottom} ,content: ${result.content}")

        // This throws if draw has not yet set clickRect.
        val rect = clickRect!!

        // Edges count as outside, so a point exactly on any side returns false.
        if (y <= rect.top) {
            return false
        }

        if (y >= rect.bottom) {
            return false
        }

        if (x <= rect.left) {
            return false
        }

        if (x >= rect.right) {
            return false
        }

        return true
    }


    companion object {
        private const val TEXT_COLOR = Color.BLACK
        private const val MARKER_COLOR = Color.WHITE
        private const val TEXT_SIZE = 54.0f
        private const val STROKE_WIDTH = 4.0f
    }
}
