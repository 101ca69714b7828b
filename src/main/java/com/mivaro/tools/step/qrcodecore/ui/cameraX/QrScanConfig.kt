/*
 * Keeps process-wide scan settings in a singleton that the analysers read. Each flag has a private
 * setter, so it changes only through configScanConfig or setShowOneGuideArrow. initScanConfig
 * passes the filter switches on to ScanResultFilterString.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX

import android.util.Log

import com.mivaro.tools.step.qrcodecore.ui.cameraX.utils.ScanResultFilterString

object QrScanConfig {

    /**
     * Starts false, and only setShowOneGuideArrow changes it, to true; nothing here sets it back.
     */
    var showOneGuideArrow:Boolean = false
        private set

    /**
     * 是否使能二维码扫码
     */
    var enableQrcodeScan:Boolean = true
        private set

    /**
     * 是否使能条形码扫码
     */
    var enableBarcodeScan:Boolean = true
        private set

    /**
     * 是否使能多码扫码
     */
    var enableMultiScan:Boolean = true
        private set

    /**
     * 扫码类型
     */
    fun configScanConfig(enableQrcodeScan: Boolean, enableBarcodeScan: Boolean, enableMultiScan: Boolean) {
        // Replaces all three flags at once, so a caller must pass every value, even unchanged
        // ones.
        QrScanConfig.enableQrcodeScan = enableQrcodeScan
        QrScanConfig.enableBarcodeScan = enableBarcodeScan
        QrScanConfig.enableMultiScan = enableMultiScan
        Log.d(
            "QrScanConfig",
            "enableQrcodeScan:$enableQrcodeScan ,enableBarcodeScan:$enableBarcodeScan ,enableMultiScan:$enableMultiScan"
        )
    }

    /***
     * 初始化扫码配置
     */
    fun initScanConfig(isFilterEnable:Boolean = true,isFilterMi:Boolean = false,isFilterWebEnable:Boolean = false,isFilterMiWebEnable:Boolean = false){
        // With no arguments, the general filter is on and the other three filters are off.
        ScanResultFilterString.enableFilter(
            isFilterEnable,
            isFilterMi,
            isFilterWebEnable,
            isFilterMiWebEnable
        )
        Log.d("ScanResultFilterString","isFilterEnable:$isFilterEnable ,isFilterMi:$isFilterMi ,isFilterWebEnable:$isFilterWebEnable ,isFilterMiWebEnable:$isFilterMiWebEnable")
    }

    fun setShowOneGuideArrow(){
        showOneGuideArrow = true
    }

}
