/*
 * Defines what each push vendor provider must supply: a platform name used as its key, support
 * detection, registration, and token delivery through a callback. It also offers a helper that
 * reads manifest meta-data.
 */
package com.mivaro.mixpush.core

import android.content.Context
import android.content.pm.PackageManager

abstract class BaseMixPushProvider {

    /**
     * 获取推送平台名称
     */
    abstract fun getPlatformName(): String

    abstract fun register(context: Context)

    abstract fun unRegister(context: Context)

    abstract fun isSupport(context: Context?): Boolean

    open fun preInit(context: Context){}

    abstract fun getDeviceToken(context: Context?, callback: (String?) -> Unit)


    /**
     * 读取 meta-data，值带 "mixpush-" 前缀时去掉前缀后返回
     */
    open fun Context?.getMetaData(metaDataName: String?): String? {
        try {
            val appInfo =
                this?.packageManager?.getApplicationInfo(
                    this.packageName,
                    PackageManager.GET_META_DATA
                )
            val metaData: String? = appInfo?.metaData?.getString(metaDataName)
            // Every occurrence of the prefix is stripped, so a manifest value of "mixpush-12345"
            // comes back as "12345". Values without the prefix are returned unchanged.
            if (metaData?.contains("mixpush-") == true) {
                MixPushClient.logger.log(
                    "getMetaData",
                    "getMetaData: $metaDataName,${metaData.replace("mixpush-", "")}"
                )
                return (metaData.replace("mixpush-", ""))
            }
            return metaData
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
