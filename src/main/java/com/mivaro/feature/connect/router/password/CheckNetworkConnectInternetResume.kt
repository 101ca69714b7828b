/*
 * Callback that resumes the held suspended coroutine with the Boolean it receives.
 */
package com.mivaro.feature.connect.router.password

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CheckNetworkConnectInternetResume(private val coroutine: CancellableContinuation<Boolean>):(Boolean)->Unit{
    /**
     * A continuation may be resumed only once, so a second call throws IllegalStateException.
     */
    override fun invoke(p1: Boolean) {
        coroutine.resume(p1)
    }
}
