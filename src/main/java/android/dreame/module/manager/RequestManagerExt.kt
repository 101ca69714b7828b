/*
 * Turns the callback-based RequestManager.uploadFile into a suspend call that returns Result<T>.
 * Each callback path resumes the coroutine at most once: a transport error, a blank body, a
 * failing server code or a parse failure becomes Result.Error wrapping MivaroException. Only a
 * parsed body with code 0 and success true becomes result.toResult().
 */
package android.dreame.module.manager

import android.dreame.module.callback.RequestCallBack
import android.dreame.module.data.Result
import android.dreame.module.data.network.HttpResult
import android.dreame.module.data.network.toResult
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * RequestManager扩展类
 * 增加协程方式
 */
object RequestManagerExt {

    /**
     * 上传文件，协程方式
     * @param params 上传参数
     * @return Result<T>
     */
    suspend inline fun <reified T> uploadFile(params: Map<String?, Any?>) =
        suspendCancellableCoroutine<Result<T>> { continuation ->
            RequestManager.uploadFile(params, object : RequestCallBack() {
                override fun onError(code: Int, error: String?) {
                    // Once the coroutine is no longer active, for example after cancellation, the
                    // outcome is only logged and nothing is resumed.
                    if (!continuation.isActive) {
                        LogUtil.e("suspendCancellableCoroutine is active and on error, error is $error")
                        return
                    }
                    val e = MivaroException(code, error)
                    continuation.resume(Result.Error(e))
                }

                override fun onSuccess(response: String?) {
                    if (!continuation.isActive) {
                        LogUtil.e("suspendCancellableCoroutine is active")
                        return
                    }
                    try {
                        if (response.isNullOrBlank()) {
                            val e = MivaroException(-1, "response is null or empty")
                            continuation.resume(Result.Error(e))
                            return
                        }
                        // The anonymous TypeToken subclass keeps the full generic type
                        // HttpResult<T>. This works because the function is inline with reified T,
                        // so T is the caller's concrete type at each call site.
                        val type = object : TypeToken<HttpResult<T>>() {}.type
                        val result: HttpResult<T> = Gson().fromJson(response, type)
                        // Both checks must pass: code 0 with success false, or success true with
                        // code 3, resumes with an error carrying the server's code and msg.
                        if (result.code == 0 && result.success) {
                            continuation.resume(result.toResult())
                        } else {
                            val e = MivaroException(result.code, result.msg)
                            continuation.resume(Result.Error(e))
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while parsing or converting the result lands here.
                        // It is reported with code -1, the same as the blank-body case.
                        val parseError = MivaroException(-1, "response data parse error, ${e.message}")
                        continuation.resume(Result.Error(parseError))
                    }
                }

            })
        }
}
