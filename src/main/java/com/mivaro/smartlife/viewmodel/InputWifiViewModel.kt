/*
 * Asks the server for a region-specific value over a dedicated OkHttp client and reports the
 * outcome to observers of wifiResult as Loading, then Success or Failure. searchWifi builds a cold
 * flow whose blocking request runs on the IO dispatcher, while onStart and collect run in
 * viewModelScope. Every way the request can go wrong (HTTP error, a false flag, missing fields,
 * exceptions) is collapsed into the sentinel string "-1", which collect turns into a Failure with
 * code -1. The client is created lazily on the first request and reused for later calls.
 */
package com.mivaro.smartlife.viewmodel

import android.dreame.module.LocalApplication
import android.dreame.module.data.Result
import android.dreame.module.data.network.TimeoutDns
import android.dreame.module.exception.MivaroException
import android.dreame.module.manager.AreaManager
import android.dreame.module.api.ApiHost
import android.dreame.module.net.interceptor.HeaderInterceptor
import android.dreame.module.net.interceptor.RetryInterceptor
import android.dreame.module.util.LogUtils
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit

class InputWifiViewModel : ViewModel() {
    /**
     * Written only by searchWifi; the wifiResult getter hands out this same object.
     */
    private val wifiResultLive = UnPeekLiveData<Result<String>>()
    val wifiResult: UnPeekLiveData<Result<String>>
        get() = wifiResultLive

    private fun logMessage(message: String) {
        LogUtils.d("Dreamehome okhttp", message)
    }

    /**
     * Connect, write, read and DNS lookups are each capped at 3000 ms. Application interceptors
     * run in the order they are added, so the logger sees the request after HeaderInterceptor has
     * handled it.
     */
    private val httpClient by lazy {
        //log interceptor
        val loggingInterceptor = HttpLoggingInterceptor {
            logMessage(it)
        }
        // BODY logs headers and full bodies; BASIC logs only the request and response lines with
        // status and timing.
        loggingInterceptor.level = if (LocalApplication.isDebug) {
            //打印全部
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.BASIC
        }
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(RetryInterceptor())
            .connectTimeout(3000, TimeUnit.MILLISECONDS)
            .writeTimeout(3000, TimeUnit.MILLISECONDS)
            .readTimeout(3000, TimeUnit.MILLISECONDS)
            .dns(TimeoutDns(3000)) // 3s
            .proxy(Proxy.NO_PROXY)      //Disable proxy connection
            .build()
    }

    private fun obtainHttpClient(): OkHttpClient = httpClient

    /**
     * Each call launches a new request; results from overlapping calls reach wifiResultLive in the
     * order they finish.
     */
    fun searchWifi() {
        viewModelScope.launch {
            flow {
                val httpRequest: Request = Request.Builder()
                    .url("${ApiHost.baseUrl()}/mivaro-user-iot/iotmqttdomain/list?region=${AreaManager.getRegion()}")
                    .get()
                    .build()

                try {
                    // execute() blocks, which is acceptable only because flowOn(Dispatchers.IO)
                    // moves this block off the main thread.
                    val httpResponse = obtainHttpClient().newCall(httpRequest).execute()

                    if (httpResponse.isSuccessful) {
                        val responseString = httpResponse.body?.string()
                        val responseObj: JsonObject = JsonParser().parse(responseString).asJsonObject
                        // A missing "success" field throws here, and the catch below turns that
                        // into "-1".
                        val success = responseObj.get("success").asBoolean
                        // "code" is only consulted when "success" is false
                        if (success || responseObj.get("code").asInt == 0) {
                            // For example, {"success":false,"code":0,"data":"x"} emits "x". A
                            // "data" value that is not a string primitive throws and becomes "-1".
                            val data = responseObj.get("data").asString
                            emit(data)
                        } else {
                            emit("-1")
                        }
                    } else {
                        emit("-1")
                    }
                } catch (ignore: Throwable) {
                    LogUtils.error("InputWifiViewModel", Log.getStackTraceString(ignore))
                    emit("-1")
                }
            }
                .flowOn(Dispatchers.IO)
                .onStart {
                    // progress bar
                    wifiResultLive.postValue(Result.Loading)
                }
                .collect {
                    // An empty "data" string also counts as failure, so {"success":true,"data":""}
                    // reports Failure.
                    if (TextUtils.isEmpty(it) || "-1" == it) {
                        wifiResultLive.setValue(Result.Failure(MivaroException(-1, "ERROR")))
                    } else {
                        wifiResultLive.setValue(Result.Success(it))
                    }
                }
        }
    }
}
