/*
 * Sends a bind code for a user to the camera service and turns any thrown network or HTTP failure
 * into an error result. On the main thread it then reports the outcome through the module's
 * resolvePromise and updates an MMKV entry keyed by uid and deviceId. Only the reply and the
 * storage step are moved to Main; the service call runs on the caller's dispatcher.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.R
import android.dreame.module.data.Result
import android.dreame.module.data.getString
import android.dreame.module.data.network.toResult
import android.dreame.module.exception.MivaroException
import com.mivaro.smartlife.camera.service.CameraService
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.utils.MMKVUtil
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun bindCodeTask(
    uid: String,
    code: String,
    m: P2PClientNativeModule,
    promise: Promise,
    method: String,
    deviceId: String
) {
    // Every catch branch yields Result.Error with code -1, except HttpException, which keeps the
    // HTTP status (e.g. 404); that status is not forwarded, because the error branch below reports
    // -1.
    val result = try {
        CameraService.bindCode(uid, code).toResult()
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
    }

    withContext(Dispatchers.Main) {
        var safCode = false
        when (result) {
            is Result.Success -> {
                // Only data exactly equal to true counts as accepted; false or null leaves safCode
                // false.
                safCode = result.data == true

                // 0 when the code was accepted, 1 otherwise
                m.resolvePromise(0, if (safCode) 0 else 1, "success", promise, method)
            }

            is Result.Error -> {
                m.resolvePromise(-1, null, "error", promise, method)
            }

            else -> {
                m.resolvePromise(-1, null, "error", promise, method)
            }
        }
        // For uid u1 and deviceId d9 the key is u1_d9.
        val str = uid + "_" + deviceId
        // The code stays stored whenever it was not accepted, error results included, and is
        // removed once it is accepted.
        if (!safCode) {
            MMKVUtil.setData(str, code)
        } else {
            MMKVUtil.mmkv.remove(str)
        }
    }
}
