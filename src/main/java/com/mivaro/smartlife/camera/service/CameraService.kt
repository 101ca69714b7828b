/*
 * Wraps the camera push endpoints in suspend functions. Each one builds a request map from its
 * arguments plus device and locale values read from app-wide singletons. It then forwards the map
 * to a single client built by ServiceCreator. A null reply from that client throws
 * NullPointerException through !!.
 */
package com.mivaro.smartlife.camera.service

import android.dreame.module.LocalApplication
import android.dreame.module.data.network.HttpResult
import android.dreame.module.data.network.service.ServiceCreator
import android.dreame.module.manager.AreaManager
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.api.ApiHost
import android.dreame.module.util.DeviceIdUtil

import com.mivaro.smartlife.camera.bean.LoginExternalData
import com.mivaro.smartlife.camera.bean.FenrofenCodeBean
import com.google.gson.JsonObject

/**
 * 摄像头相关推送信息
 * */
object CameraService {

    /**
     * Created on first access to the object, using the base URL returned at that moment.
     */
    private var service = ServiceCreator.create(CameraApi::class.java, ApiHost.baseUrl())

    //绑定推送
    suspend fun bindCode(userId:String,code:String):HttpResult<Boolean>{
        // clientId ties the binding to this device's id.
        val param = mapOf(
            "uid" to userId,
            "code" to code,
            "clientId" to DeviceIdUtil.getDeviceId(LocalApplication.getInstance())
        )
        return service.bindCode(param)!!
    }

    suspend fun findUnUsedCode(userId:String,type:String,code:String):HttpResult<FenrofenCodeBean>{
        // Sends the caller's code as oldCode alongside the fixed type value.
        val param = mapOf(
            "uid" to userId,
            "type" to "185100008",
            "clientId" to DeviceIdUtil.getDeviceId(LocalApplication.getInstance()),
            "oldCode" to code
        )
        return service.findUnUsedCode(param)!!
    }

    suspend fun findUnUsedCodePermit(userId:String):HttpResult<Int>{
        val param = mapOf(
            "uid" to userId,
            "type" to "185100008",
            "clientId" to DeviceIdUtil.getDeviceId(LocalApplication.getInstance())
        )
        return service.findUnUsedCodePermit(param)!!
    }

    suspend fun getLoginExternalData(userId:String,phoneCode:String): HttpResult<LoginExternalData> {
        // The country code and language come from app state at call time, not from the caller.
        val param = mapOf(
            "countryCode" to AreaManager.getCountryCode(),
            "uid" to userId,
            "phoneType" to "a",
            "phoneCode" to phoneCode,
            "lang" to DeviceTokenProvider.getLanguage(LocalApplication.getInstance())
        )
        return service.getLoginExternalData(param)!!
    }

    suspend fun bindDevice(jsonObject: JsonObject): HttpResult<Boolean> {
        // The JSON body is forwarded as given, with no device fields added.
        return service.bindDevice(jsonObject)!!
    }
}
