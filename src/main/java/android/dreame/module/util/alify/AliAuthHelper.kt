package android.dreame.module.util.alify

import android.dreame.module.exception.MivaroException
import com.mivaro.sdk.alify.AliFySdk
import com.mivaro.sdk.alify.callback.IAliLoginCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Signs in to the Aliyun IoT account with an auth code, as a suspending call. */
object AliAuthHelper {

    /**
     * Returns when the SDK accepts [authCode] and throws [MivaroException] with its code when it
     * refuses. The SDK's region is the one it was started with, so [region] is only logged.
     */
    suspend fun authLogin(authCode: String, region: String) = suspendCancellableCoroutine<Unit> { cont ->
        AliFySdk.getInstance().printLog("authLogin region: $region")
        // The SDK answers through a callback, and each answer resumes the waiting coroutine. A
        // resume after cancellation is ignored.
        AliFySdk.getInstance().authLogin(authCode, object : IAliLoginCallback {
            override fun onLoginSuccess() {
                cont.resume(Unit)
            }

            override fun onLoginFailed(code: Int, message: String?) {
                // The SDK's code and message go into MivaroException so callers can tell failures
                // apart.
                cont.resumeWithException(MivaroException(code, message))
            }
        })
    }
}
