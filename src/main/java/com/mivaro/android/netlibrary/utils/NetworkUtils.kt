/*
 * Reads the current connection through ConnectivityManager, using the context held by
 * NetworkListener.instance, and reduces it to either a NetType or a yes/no availability flag.
 */
package com.mivaro.android.netlibrary.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

import com.mivaro.android.netlibrary.NetworkListener
import com.mivaro.android.netlibrary.core.NetType

import kotlin.jvm.JvmStatic

object NetworkUtils
{
    /**
     * 获取当前的网络状态
     *
     * @return 当前网络显示类型
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getNetType(): NetType
    {
        val context = NetworkListener.instance.context
        // Requires that context to be set; with a null context the cast to ConnectivityManager
        // throws.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null)
        {
            return NetType.NONE
        }
        val nType = networkInfo.type
        when (nType)
        {
            ConnectivityManager.TYPE_MOBILE ->
            {
                val extraInfo = networkInfo.extraInfo
                // Any mobile network whose extra info is not "cmnet" after lowercasing is reported
                // as CMWAP, including when the extra info is null.
                return if ("cmnet" == extraInfo?.lowercase()) NetType.CMNET else NetType.CMWAP
            }
            ConnectivityManager.TYPE_WIFI ->
            {
                return NetType.WIFI
            }
        }
        // Other connection kinds, such as ethernet, fall through to NONE.
        return NetType.NONE
    }

    /**
     * 判断当前网络是否为可用状态。
     *
     * @return true 网络可用，false 网络不可用
     */
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(): Boolean
    {
        val context = NetworkListener.instance.context
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfos = connectivityManager.allNetworkInfo
        for (info in networkInfos)
        {
            // Checks every network, not just the active one, so a single connected and available
            // entry is enough to return true.
            if (info.isConnected && info.isAvailable)
            {
                return true
            }
        }
        return false
    }
}
