package android.dreame.module.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Tries a call again when it fails on the way (IOException), up to [maxRetry] more times. */
class RetryInterceptor(private val maxRetry: Int = 2) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // Counting is post-increment, so with maxRetry 2 a request goes out at most 3
                // times. HTTP error statuses arrive as responses and are not retried.
                if (attempt++ >= maxRetry) throw e
            }
        }
    }
}
