/*
 * Forwards every emitted email-registration result from the repository flow straight into the view
 * model's oauthResult, unchanged, mirroring the phone-binding collector.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
import kotlinx.coroutines.flow.FlowCollector

class EmailRegisterResultCollector(private val model: RegisterBindViewModel) :
    FlowCollector<Result<OAuthBean>> {
    override suspend fun emit(
        value: Result<OAuthBean>
    ) {
        model.oauthResult
            .setValue(value)
    }
}
