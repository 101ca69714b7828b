/*
 * Reads the token from AccountStore on every request, so a sign-in or sign-out takes effect on the
 * next call.
 */
package android.dreame.module.data.network.interceptor

import android.dreame.module.account.AccountStore
import okhttp3.Interceptor
import okhttp3.Response

/** Signs each call with the signed-in account's access token ("Authorization: Bearer ..."). */
class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = AccountStore.getCurrentUser()?.access_token
        // With no token, or when the caller already set its own Authorization header, the request
        // passes through unchanged.
        if (token.isNullOrEmpty() || chain.request().header("Authorization") != null) {
            return chain.proceed(chain.request())
        }
        return chain.proceed(
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
