/*
 * Serves as the base for frame analysers. Both analyzeContent overloads return an empty list
 * unless a subclass overrides them. The helpers read the QrScanConfig flags and the
 * ScanResultFilterString filter at each call instead of caching them.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.YuvImage

import com.mivaro.tools.step.qrcodecore.ui.cameraX.QrScanConfig
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer.AnalyzeCallback
import com.mivaro.tools.step.qrcodecore.ui.cameraX.utils.ScanResultFilterString

abstract class RealTimeAnalysis {

    /**
     * 解析帧图片
     */
    open fun analyzeContent(yuvImage: YuvImage, context: Context,callback: AnalyzeCallback):List<AnalysisResult>{
        return emptyList()
    }

    open fun analyzeContent(bitmap: Bitmap?,context: Context,callback: AnalyzeCallback):List<AnalysisResult>{
        return emptyList()
    }

    fun enableBarcodeScan():Boolean = QrScanConfig.enableBarcodeScan

    fun enableMultiScan():Boolean = QrScanConfig.enableMultiScan

    fun enableQrcodeScan():Boolean = QrScanConfig.enableQrcodeScan

    /**
     * Open, so a subclass can replace the shared string filter with its own rule.
     */
    open fun filterScanResult(content:String):Boolean{
        return ScanResultFilterString.filterString(content)
    }
}
