/*
 * Sets up the Umeng SDK in two steps that share the object's key and secret. preInit reads both
 * from the app's manifest metadata and pre-initialises the SDK, then init passes the same values
 * to full initialisation. init must run after preInit, or it sends a null key and secret.
 */
package com.mivaro.smartlife.utils

import android.content.Context
import android.content.pm.PackageManager
import android.dreame.module.util.LogUtil
import android.os.Bundle
import com.umeng.commonsdk.UMConfigure

object UmengHelper {
    private const val TAG = "UmengHelper"
    private const val CHANNEL = "Umeng"
    private const val META_DATA_APP_KEY = "UMENG_APP_KEY"
    private const val META_DATA_SECRET = "UMENG_APP_SECRET"

    /**
     * Set only by preInit and read by init.
     */
    private var appKey: String? = null
    private var appSecret: String? = null

    fun init(context: Context) {
        // Repeated calls only log and return.
        if (UMConfigure.isInit) {
            LogUtil.d(TAG, "Umeng is already initialized")
            return
        }
        UMConfigure.init(
            context, appKey, CHANNEL,
            UMConfigure.DEVICE_TYPE_PHONE, appSecret
        )
    }

    fun preInit(context: Context) {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData: Bundle? = appInfo.metaData
            if (metaData != null) {
                // Manifest values may carry a "mixpush-" prefix, which is stripped here
                appKey = metaData.getString(META_DATA_APP_KEY)?.replace("mixpush-", "")
                appSecret = metaData.getString(META_DATA_SECRET)?.replace("mixpush-", "")
            }
            // Still runs when the metadata or its entries are missing, passing null values.
            UMConfigure.preInit(context, appKey, CHANNEL)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to read Umeng metadata error = $e")
        }
    }
}
