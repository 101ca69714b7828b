/*
 * Binds a configured device to the current account on the backend. run() fetches a bind domain,
 * then builds a JSON request from the account, the device info, the model and the MAC of a
 * matching BLE scan entry, and sends it through CameraService. Network and HTTP failures become
 * Result.Error with a localized message. On success it sets the device's guide cache and clears
 * the BLE list. Every failure path deletes the device and returns false.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.R
import android.dreame.module.data.Result
import android.dreame.module.data.getString
import android.dreame.module.data.network.toResult
import android.dreame.module.exception.MivaroException
import android.dreame.module.manager.AccountManager
import android.dreame.module.api.ApiHost
import android.dreame.module.util.LogUtil

import com.mivaro.smartlife.camera.service.CameraService
import com.google.gson.JsonObject
import com.fenrofen.sdk.bean.CameraInfo

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

internal class BindDeviceTask(
    private val device: CameraInfo, private val model: String
) {

    /**
     * 绑定设备
     */
    suspend fun run(): Boolean {
        return try {
            LogUtil.i("FenrofenDeviceBleHelper", "bindDevice deviceID: ${device.deviceID}")
            val bindDomain = FenrofenDeviceBleHelper.getMqttDomainV2()
            // A blank bind domain deletes the device and stops the bind.
            if (bindDomain.isBlank()) {
               FenrofenDeviceBleHelper.deleteDevice(device.deviceID)
               return false
            }
            val userInfo = AccountManager.getInstance().userInfo
            val account = AccountManager.getInstance().account
            // The BLE entry whose sn equals the device name supplies the MAC, and with no match
            // the mac field is sent as an empty string.
            val first = FenrofenDeviceBleHelper.fenrofenBleDevices.firstOrNull { it.sn == device.deviceName }
            val domain = ApiHost.baseUrl()

            // runCatching catches every throwable. The fold maps unknown host, timeout and other
            // IO failures to code -1 with the network-error text, HTTP errors to their status
            // code, and any other Exception to -1 with the server-error text. Non-Exception
            // throwables are rethrown and pass the outer catch, which only handles Exception.
            val result = runCatching {
                val jsonObject = JsonObject().apply {
                    addProperty("uid", userInfo?.uid)
                    addProperty("fenrofenUid", device.userID.toString())
                    // toLong() throws on a non-numeric device ID, and that exception falls into
                    // the generic Exception branch below.
                    addProperty("fenrofenDeviceId", device.deviceID.toLong())
                    addProperty("model", model)
                    addProperty(
                        "ver",
                        FenrofenDeviceBleHelper.convertToSimpleVersion(device.deviceVersionID)
                    )
                    addProperty("mac", first?.mac ?: "")
                    addProperty("fenrofenDeviceSn", device.snNum)
                    addProperty("domain", domain)
                    addProperty(
                        "mivaroAuth",
                        account.access_token.toString()
                    )

                    addProperty(
                        "bindDomain", bindDomain
                    )
                }
                // The log prints a deep copy with mivaroAuth removed, so this line omits the
                // access token while the sent request still carries it.
                LogUtil.i(
                    "FenrofenDeviceBleHelper",
                    "bindDevice param: ${jsonObject.deepCopy().apply { remove("mivaroAuth") }}"
                )
                val response =
                    CameraService.bindDevice(jsonObject)
                response.toResult()
            }.fold(onSuccess = { it }, onFailure = { error ->
                when (error) {
                    is UnknownHostException -> {
                        error.printStackTrace()
                        (Result.Error(
                            MivaroException(
                                -1, getString(R.string.toast_net_error)
                            )
                        ))
                    }

                    is java.net.SocketTimeoutException -> {
                        error.printStackTrace()
                        (Result.Error(
                            MivaroException(
                                -1, getString(R.string.toast_net_error)
                            )
                        ))
                    }

                    is java.io.IOException -> {
                        error.printStackTrace()
                        (Result.Error(
                            MivaroException(
                                -1, getString(R.string.toast_net_error)
                            )
                        ))
                    }

                    is HttpException -> {
                        // The HTTP status becomes the error code, so a 500 response yields
                        // MivaroException(500, server-error text).
                        error.printStackTrace()
                        (Result.Error(
                            MivaroException(
                                error.code(),
                                getString(R.string.toast_server_error)
                            )
                        ))
                    }

                    is Exception -> {
                        error.printStackTrace()
                        (Result.Error(
                            MivaroException(
                                -1, getString(R.string.toast_server_error)
                            )
                        ))
                    }

                    else -> throw error
                }
            })


            // Any Result other than Success, including an unexpected subtype, deletes the device.
            when (result) {

                is Result.Success -> {
                    // Clearing the shared BLE list only on success keeps the scan entries used for
                    // the MAC lookup available for a retry after a failure.
                    FenrofenDeviceManager.setDeviceGuideCache(device.deviceID, true)
                    FenrofenDeviceBleHelper.fenrofenBleDevices.clear()
                    true
                }

                is Result.Error -> {
                    FenrofenDeviceBleHelper.deleteDevice(device.deviceID)
                    false
                }

                else -> {
                    FenrofenDeviceBleHelper.deleteDevice(device.deviceID)
                    false
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown outside runCatching, such as from getMqttDomainV2 or the account
            // lookups, also delete the device.
            FenrofenDeviceBleHelper.deleteDevice(device.deviceID)
            LogUtil.e("FenrofenDeviceBleHelper", "bindDevice error: ${e.message}")
            false
        }
    }
}
