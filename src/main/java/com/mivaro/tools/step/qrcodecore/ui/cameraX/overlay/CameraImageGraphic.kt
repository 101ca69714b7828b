package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

import android.graphics.Bitmap
import android.graphics.Canvas

/** The still camera frame, drawn under the overlay's mask. */
class CameraImageGraphic(overlay: GraphicOverlay, private val bitmap: Bitmap) :
    GraphicOverlay.Graphic(overlay, "") {

    override fun draw(canvas: Canvas) {
        // No paint: the frame is drawn as is, placed by the overlay's transformationMatrix.
        canvas.drawBitmap(bitmap, transformationMatrix, null)
    }
}
