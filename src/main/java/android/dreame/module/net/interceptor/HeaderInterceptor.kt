package android.dreame.module.net.interceptor

import android.dreame.module.LocalApplication
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every API call carries: the app's language and the account's tenant. */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val app = LocalApplication.getInstance()
        // header() replaces any Accept-Language the request already set rather than adding a
        // second one.
        val builder = chain.request().newBuilder().header("Accept-Language", app.language)
        // Before sign-in there is no tenant yet.
        app.tenantId?.let { builder.header("Tenant-Id", it) }
        return chain.proceed(builder.build())
    }
}
