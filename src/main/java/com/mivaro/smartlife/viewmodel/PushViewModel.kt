/*
 * Registers, refreshes and unregisters this device's push alias with the server through the
 * AuthService instance held by BaseViewModel. In each operation, PushAliasManager.fetchAlias
 * supplies the alias to a callback. That callback builds a small map, serialises it with Gson,
 * signs it with SignUtil, and posts it as application/json. The resulting service call becomes the
 * source of that operation's own SingleSourceLiveData, and observers read it through the matching
 * getter. When typedInstance is null the callback sends nothing, and refresh() rebuilds the
 * service so later calls use the current base URL.
 */
package com.mivaro.smartlife.viewmodel

import android.app.Application
import android.dreame.module.base.mvvm.BaseViewModel
import android.dreame.module.bean.BaseHttpResult
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.manager.AreaManager
import android.dreame.module.manager.UrlConfig
import android.dreame.module.net.AuthService
import android.dreame.module.net.SingleSourceLiveData
import android.dreame.module.util.LogUtils
import android.dreame.module.util.SignUtil
import android.util.Log
import androidx.lifecycle.LiveData
import com.mivaro.smartlife.service.push.PushAliasManager
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PushViewModel(
    application: Application
) : BaseViewModel<AuthService>(application) {


    /**
     * Each of the three live data objects is built with the inherited loading value, and each is
     * fed only by its own operation.
     */
    private val registerTokenLive = SingleSourceLiveData<BaseHttpResult<Boolean>>(loading)
    private val refreshTokenLive = SingleSourceLiveData<BaseHttpResult<Boolean>>(loading)
    private val logoutTokenLive = SingleSourceLiveData<BaseHttpResult<Boolean>>(loading)


    /**
     * These are the same objects typed as plain LiveData, so the getters do not expose setSource.
     */
    private val registerTokenResult: LiveData<BaseHttpResult<Boolean>> = registerTokenLive
    private val refreshTokenResult: LiveData<BaseHttpResult<Boolean>> = refreshTokenLive
    private val logoutTokenResult: LiveData<BaseHttpResult<Boolean>> = logoutTokenLive

    fun getLogoutTokenResult(): LiveData<BaseHttpResult<Boolean>> = logoutTokenResult

    fun getRefreshTokenResult(): LiveData<BaseHttpResult<Boolean>> = refreshTokenResult

    fun getRegisterTokenResult(): LiveData<BaseHttpResult<Boolean>> = registerTokenResult


    /** Makes the service again, at the base URL now in effect (after a change of region). */
    fun refresh() = initTypedInstance()

    /**
     * 登出推送token
     */
    fun logoutPushToken(): LiveData<BaseHttpResult<Boolean>> {
        // runCatching wraps the fetchAlias call. Whether it also catches errors inside the
        // callback depends on whether fetchAlias runs the callback before returning.
        runCatching {
            PushAliasManager.fetchAlias(getApplication()) {
                // If the service is not available, no request is made and the live data keeps
                // whatever it held before.
                typedInstance?.let { authService ->
                    val postMap = mutableMapOf<String, Any?>(
                        "key" to it
                    )
                    // Logout sends only the alias under "key".
                    logoutTokenLive.setSource(
                        authService.logout(
                            SignUtil.sign(Gson().toJson(postMap))
                                .toRequestBody("application/json".toMediaType())
                        )
                    )
                }
            }
        }.onFailure {
            Log.d("PushViewModel", "logoutPushToken: ${Log.getStackTraceString(it)}")
        }

        // Returned at once, possibly before the callback has set a source, so callers must observe
        // it rather than read its current value.
        return logoutTokenResult
    }

    /**
     * 刷新deviceToken
     */
    fun refreshPushToken() {
        // Unlike logout and register, refresh is skipped entirely when no user is logged in.
        if (UrlConfig.instance.isLoggedIn()) {
            LogUtils.print("PushViewModel: refreshPushToken ")
            runCatching {
                PushAliasManager.fetchAlias(getApplication()) {
                    typedInstance?.let { authService ->
                        val postMap = mutableMapOf<String, Any?>(
                            "key" to it
                        )
                        // The body carries only "key", the same shape as the logout body, but it
                        // goes to the refreshToken endpoint.
                        refreshTokenLive.setSource(
                            authService.refreshToken(
                                SignUtil.sign(Gson().toJson(postMap))
                                    .toRequestBody("application/json".toMediaType())
                            )
                        )
                    }
                }
            }.onFailure {
                Log.d("PushViewModel", "refreshDeviceToken: ${Log.getStackTraceString(it)}")
            }
        }
    }

    /**
     * 注册token
     */
    fun registerPushToken() {
        runCatching {
            // Language, region and uid are read before fetchAlias, so the request uses their
            // values at call time. If currentUser() throws here, the failure is logged and nothing
            // is sent.
            val lang = DeviceTokenProvider.getLanguage(getApplication())
            val region = AreaManager.getRegion()
            val uid = AccountManager.currentUser().uid
            PushAliasManager.fetchAlias(getApplication()) {
                typedInstance?.let { authService ->
                    val postMap = mutableMapOf<String, Any?>(
                        "key" to it,
                        "deviceToken" to it,
                        "uid" to uid,
                        "os" to "ANDROID",
                        "lang" to lang,
                        "region" to region
                    )
                    registerTokenLive.setSource(
                        authService.registerToken(
                            SignUtil.sign(Gson().toJson(postMap))
                                .toRequestBody("application/json".toMediaType())
                        )
                    )
                }
            }
        }.onFailure {
            Log.d("PushViewModel", "registerDeviceToken: ${Log.getStackTraceString(it)}")
        }

    }

}
