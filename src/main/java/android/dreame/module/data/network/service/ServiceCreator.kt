/*
 * Keeps one lazily built OkHttp client and builds Retrofit services on it for any base URL.
 * DreameService and RemoteFeedbackSource request a new service on each call, and all of them share
 * this client.
 */
package android.dreame.module.data.network.service

import android.dreame.module.LocalApplication
import android.dreame.module.data.network.interceptor.AuthInterceptor
import android.dreame.module.net.LiveDataCallAdapterFactory
import android.dreame.module.net.interceptor.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Makes the Retrofit services of the app's API: common headers, the access token, JSON bodies;
 * a method returns a Call, a LiveData or (suspend) the reply itself.
 */
object ServiceCreator {

    /**
     * Built on first use and then shared. Interceptors run in the order they were added: headers,
     * then auth, then logging. The log therefore shows the request with the final headers.
     */
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AuthInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = if (LocalApplication.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun <T> create(serviceClass: Class<T>, baseUrl: String): T =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(serviceClass)
}
