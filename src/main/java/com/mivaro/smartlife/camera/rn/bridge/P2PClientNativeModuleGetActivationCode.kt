/*
 * Fetches an unused activation code for the current user from the camera service and settles a
 * React Native promise on the main thread. requestActivationCode runs the fetch on the caller's
 * dispatcher, then switches to Dispatchers.Main to give the module either the Result or a thrown
 * exception. fetchActivationResult turns request failures into Result.Error values with a
 * localized message, so a missing user takes the exception path.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.R
import android.dreame.module.data.Result
import android.dreame.module.data.getString
import android.dreame.module.data.network.toResult
import android.dreame.module.exception.MivaroException
import android.dreame.module.manager.AccountManager
import com.mivaro.smartlife.camera.bean.FenrofenCodeBean
import com.mivaro.smartlife.camera.service.CameraService
import com.facebook.react.bridge.Promise
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun requestActivationCode(
    packageType: Int,
    code: Ref.ObjectRef<String>,
    module: P2PClientNativeModule,
    promise: Promise,
    method: String,
) {
    try {
        val result = fetchActivationResult(packageType, code)
        withContext(Dispatchers.Main) {
            module.resolveActivationCodeResult(result, promise, method)
        }
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) {
            module.resolveActivationException(exception, promise, method)
        }
    }
}

// Request failures are turned into Result.Error; a missing user is thrown to the caller.
private suspend fun fetchActivationResult(
    packageType: Int,
    code: Ref.ObjectRef<String>,
): Result<FenrofenCodeBean> {
    val currentUser = AccountManager.getInstance().userInfo
    val uid = currentUser?.uid
    // A user whose uid is blank, e.g. "  ", throws just like a null user.
    if (currentUser == null || uid.isNullOrBlank()) {
        throw IllegalArgumentException("User info or uid is null")
    }
    return try {
        // packageType is sent as its decimal string, e.g. 2 becomes "2", and the current value of
        // code.element is sent as read here.
        val result = CameraService.findUnUsedCode(uid, packageType.toString(), code.element)
        result.toResult()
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
}
