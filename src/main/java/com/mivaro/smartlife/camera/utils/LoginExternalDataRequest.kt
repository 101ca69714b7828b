/*
 * Fetches LoginExternalData from CameraService and returns null for any failure after logging it.
 * The inner try turns exceptions into Result.Error with a network or server message. The when
 * returns data only for Success; Error and any other Result give null.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.R
import android.dreame.module.data.Result
import android.dreame.module.data.getString
import android.dreame.module.data.network.toResult
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.LogUtil
import com.mivaro.smartlife.camera.bean.LoginExternalData
import com.mivaro.smartlife.camera.service.CameraService
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun fetchLoginExternalData(uid: String, phoneCode: String): LoginExternalData? {
    return try {
        when (val result = try {
            CameraService.getLoginExternalData(uid, phoneCode).toResult()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: IOException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: HttpException) {
            e.printStackTrace()
            Result.Error(MivaroException(e.code(), getString(R.string.toast_server_error)))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_server_error)))
        }) {
            is Result.Success -> result.data
            is Result.Error -> {
                LogUtil.e("FenrofenDeviceManager", "Failed to get login external data: ${result.exception.message}")
                null
            }
            else -> null
        }
    } catch (e: Exception) {
        LogUtil.e("FenrofenDeviceManager", "getLoginExternalData error: ${e.message}")
        null
    }
}
