/*
 * Loads, adds and removes social-account links through AuthService. Each call is handed to its own
 * SingleSourceLiveData, which is exposed read-only through LiveDataExt.asLiveData. The bind and
 * unbind calls build a map of fields, serialize it with Gson, pass the JSON through
 * SignUtil.signParams and send the signed text as an application/json body.
 */
package com.mivaro.smartlife.viewmodel

import android.app.Application
import android.dreame.module.base.mvvm.BaseViewModel
import android.dreame.module.bean.BaseHttpResult
import android.dreame.module.bean.SocialBindBean
import android.dreame.module.ext.LiveDataExt
import android.dreame.module.net.AuthService
import android.dreame.module.net.SingleSourceLiveData
import android.dreame.module.util.SignUtil

import androidx.lifecycle.LiveData

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SocialBindsViewModel(application: Application) :
    BaseViewModel<AuthService>(application) {
    private val bindSource = SingleSourceLiveData<BaseHttpResult<List<SocialBindBean>>>(loading)
    private val unbindSource = SingleSourceLiveData<BaseHttpResult<Boolean>>(loading)
    private val socialBindsSource = SingleSourceLiveData<BaseHttpResult<Boolean>>(loading)
    /**
     * socialBindsResult reflects bindSource, while bindResult reflects socialBindsSource.
     */
    val socialBindsResult: LiveData<BaseHttpResult<List<SocialBindBean>>> = LiveDataExt.asLiveData(bindSource)
    val unbindResult: LiveData<BaseHttpResult<Boolean>> = LiveDataExt.asLiveData(unbindSource)
    val bindResult: LiveData<BaseHttpResult<Boolean>> = LiveDataExt.asLiveData(socialBindsSource)
    fun fetchSocialBinds() {
        bindSource.setSource(typedInstance.getSocialBinds())
    }

    fun bindSocial(code: String, source: String, coverType: String? = null) {
        val params = mutableMapOf<String, Any>()
        params["code"] = code
        // The source is upper-cased before sending, so "abc" goes out as "ABC"; the platform is
        // always the fixed text ANDROID.
        params["source"] = source.uppercase()
        params["platform"] = "ANDROID"
        // Any non-null coverType, whatever its text, sends the fixed value cover; a null coverType
        // leaves the key out entirely.
        coverType?.let {
            params["coverType"] = "cover"
        }
        val reqJson = Gson().toJson(params)
        val reqBody = SignUtil.signParams(reqJson).toRequestBody("application/json".toMediaType())
        socialBindsSource.setSource(typedInstance.bindSocial(reqBody))
    }

    fun unbindSocial(id: String, source: String) {
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        params["source"] = source.uppercase()
        // Only id and upper-cased source are sent, signed the same way as in bindSocial.
        val reqJson = Gson().toJson(params)
        val reqBody = SignUtil.signParams(reqJson).toRequestBody("application/json".toMediaType())
        unbindSource.setSource(typedInstance.unbindSocial(reqBody))
    }
}
