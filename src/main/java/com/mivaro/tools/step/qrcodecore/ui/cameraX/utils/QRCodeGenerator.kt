/*
 * Turns text into a code image through HMS ScanUtil.buildBitmap, with the colours and margin
 * passed in an HmsBuildBitmapOption. buildQrCodeBitmap is the square shortcut and forwards to
 * buildBitmap. The code type defaults to a QR code. A WriterException from the library comes back
 * to callers as a plain Exception.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase

object QRCodeGenerator {

    /**
     * 创建二维码图片
     */
    @Throws(Exception::class)
    fun buildBitmap(
        content: String,
        width: Int,
        height: Int,
        codeType: Int =  HmsScanBase.QRCODE_SCAN_TYPE,
        margin: Int = 0,
        color: Int = Color.BLACK,
        background: Int = Color.WHITE
    ): Bitmap {
        val options =
            HmsBuildBitmapOption.Creator().let { creator ->
                creator.setBitmapBackgroundColor(background)
                creator.setBitmapColor(color)
                // The margin is only set when positive, so zero or a negative value leaves the
                // creator's own default margin.
                if (margin > 0) {
                    creator.setBitmapMargin(margin)
                }
                creator.create()
            }
        try {
            return ScanUtil.buildBitmap(
                content, codeType, width, height, options,
            )
        } catch (e: WriterException) {
            // The library exception is wrapped, so callers only need to catch Exception.
            throw Exception(e)
        }
    }

    /**
     * 生成方形二维码
     */
    @Throws(Exception::class)
    fun buildQrCodeBitmap(
        content: String,
        size: Int,
        margin: Int = 0,
        color: Int = Color.BLACK,
        background: Int = Color.WHITE
    ): Bitmap {

        // Size is used as both width and height, and codeType keeps its QR default.
        return buildBitmap(
            content,
            size,
            size,
            margin = margin,
            color = color,
            background = background
        )
    }
}
