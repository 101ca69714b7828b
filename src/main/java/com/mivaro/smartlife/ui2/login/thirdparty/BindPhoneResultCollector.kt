package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.data.Result
import android.dreame.module.data.entry.OAuthRes
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every phone-binding result to oauthResult. It shares that LiveData with the email flow.
 */
class BindPhoneResultCollector(private val model: RegisterBindViewModel) : FlowCollector<Result<OAuthRes>> {
    override suspend fun emit(
        value: Result<OAuthRes>
    ) {
        model.oauthResult
            .setValue(value)
    }
}
