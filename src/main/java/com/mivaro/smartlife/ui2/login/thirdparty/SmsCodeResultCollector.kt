/*
 * On a successful send, sets agreed and starts the countdown when data is present; then publishes
 * every result, including Loading and errors, to smsResult.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.data.Result
import android.dreame.module.data.entry.SmsCodeRes
import kotlinx.coroutines.flow.FlowCollector

class SmsCodeResultCollector(private val model: RegisterBindViewModel) :
    FlowCollector<Result<SmsCodeRes>> {
    override suspend fun emit(
        value: Result<SmsCodeRes>
    ) {
        if (value is Result.Success) {
            model.agreed.value = true
            value.data
                ?.let { model.startCountdown(it) }

        }
        model.smsResult
            .setValue(value)
    }
}
