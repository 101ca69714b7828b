/*
 * Decodes camera frames or bitmaps with HMS Scan Kit and turns each hit into an AnalysisResult.
 * Both analyzeContent overloads share one options object, which is built from the QrScanConfig
 * flags on first use. Each overload asks the callback to zoom the preview when the decoder reports
 * state 4098, and drops scans whose original value is null or empty.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.YuvImage

import com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer.AnalyzeCallback
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanBase
import com.huawei.hms.ml.scan.HmsScanFrame
import com.huawei.hms.ml.scan.HmsScanFrameOptions

class HuaweiScanAnalysis : RealTimeAnalysis() {

    /**
     * Kotlin's lazy builds this once per instance, so flag changes made in QrScanConfig after the
     * first decode never reach this analyser.
     */
    private val options by lazy {
        HmsScanFrameOptions.Creator()
            .setMultiMode(enableMultiScan())
            .setPhotoMode(false).also {
                // Picks the scan types from the flags. For example, barcode on and QR off gives
                // CODE128 only, while both off falls back to QR plus CODE128, the same as both on.
                when {
                    enableBarcodeScan() && enableQrcodeScan() -> {
                        it.setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE,HmsScanBase.CODE128_SCAN_TYPE)
                    }
                    enableBarcodeScan() -> {
                        it.setHmsScanTypes(HmsScanBase.CODE128_SCAN_TYPE)
                    }
                    enableQrcodeScan() -> {
                        it.setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE)
                    }
                    else -> {
                        it.setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE,HmsScanBase.CODE128_SCAN_TYPE)
                    }
                }
            }.create()
    }

    override fun analyzeContent(
        yuvImage: YuvImage,
        context: Context,
        callback: AnalyzeCallback
    ): List<AnalysisResult> {
        val result =
            ScanUtil.decode(context, HmsScanFrame(yuvImage), options)
        // 放大取景框
        if (result.state == 4098) {
            callback.onZoomPreview()
        }
        // 解析成功
        if (result.hmsScans != null && result.hmsScans.isNotEmpty()) {
            return result.hmsScans.filter {
                // Removing null or empty values lets originalValue go into the non-null content
                // field.
                !it.originalValue.isNullOrEmpty()
            }.map {
                AnalysisResult(it.originalValue,it.zoomValue,it.borderRect)
            }
        }
        return emptyList()
    }

    override fun analyzeContent(
        bitmap: Bitmap?,
        context: Context,
        callback: AnalyzeCallback
    ): List<AnalysisResult> {
        // A null bitmap gives an empty list without calling the decoder or the callback.
        if (bitmap == null) return emptyList()
        val result =
            ScanUtil.decode(context, HmsScanFrame(bitmap), options)
        // 放大取景框
        if (result.state == 4098) {
            callback.onZoomPreview()
        }
        // 解析成功
        if (result.hmsScans != null && result.hmsScans.isNotEmpty()) {
            return result.hmsScans.filter {
                !it.originalValue.isNullOrEmpty()
            }.map {
                AnalysisResult(it.originalValue,it.zoomValue,it.borderRect)
            }
        }
        return emptyList()
    }
}
