/*
 * Builds the JSON request strings that ask the device for its Wi-Fi scan list and its network
 * state, and parses the replies. Each request is a JSON object holding only a method name. The
 * scan reply is accepted only when its method matches, and its Base64 SSIDs are decoded to UTF-8
 * text.
 */
package com.mivaro.feature.connectv2.config.step

import android.dreame.module.util.GsonUtils
import android.util.Base64
import com.mivaro.smartlife.config.step.SendDataParam
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SendDataParamsV2: SendDataParam() {

    fun requestApSSID():String{
        val requestNetConfigStep = JsonObject()
        requestNetConfigStep.addProperty("method", "request_ap_ssid")
        return requestNetConfigStep.toString()
    }

    fun requestNetState():String{
        val requestNetConfigStep = JsonObject()
        requestNetConfigStep.addProperty("method", "request_net_state")
        return requestNetConfigStep.toString()
    }


    /**
     * Any other method, or a null value list, gives an empty list rather than an error.
     */
    fun responseApSsid(data:String):List<RouterWiFiBean>{
        val strType: Type = TypeToken.get(ScanApSSIDRes::class.java).type
        val scanApSSIDRes: ScanApSSIDRes = GsonUtils.fromJson(data,strType)
        return if(scanApSSIDRes.method=="response_ap_ssid"){
            scanApSSIDRes.value?.map { routerWiFiBean ->
                //解码ssid
                val ssidOriginByte: ByteArray = Base64.decode(
                    routerWiFiBean.ssid,
                    Base64.DEFAULT
                )
                val ssidOriginStr = String(
                    ssidOriginByte,
                    Charsets.UTF_8
                )
                // The rebuilt bean leaves isScanning at its default false.
                RouterWiFiBean(
                    ssidOriginStr,routerWiFiBean.key_mgmt,routerWiFiBean.rssi
                )
            }?: emptyList()
        }else{
            emptyList()
        }

    }

    fun responseNetState(data:String):String{
        // The cast throws if data is not a JSON object. The get calls use ?. so a missing key
        // gives null.
        val json = JsonParser.parseString(data) as JsonObject
        val method = json.get("method")?.asString
        val netState = json.get("net_state")?.asString
        val code = json.get("code")?.asString

        return if(method=="response_net_state"){
            ""
        }else if (method=="send_net_state"){
            ""
        }else{
            ""
        }
    }
}
