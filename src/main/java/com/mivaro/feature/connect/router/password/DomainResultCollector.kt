/*
 * Receives the result of a domain lookup and turns it into state changes, saved data and a
 * callback. On success it writes the region URL and QR key into state through DomainStateUpdate,
 * saves the region URL to StepRouterDataStore, then reports true. On any other result it stops
 * loading, sends a toast event and reports false.
 */
package com.mivaro.feature.connect.router.password

import android.dreame.module.data.Result
import android.dreame.module.data.entry.device.DomainRes
import android.dreame.module.data.getString

import com.mivaro.feature.connect.config.step.StepRouterDataStore
import com.mivaro.smartlife.connect.R
import com.zj.mvi.core.setState

import kotlinx.coroutines.flow.FlowCollector

internal class DomainResultCollector<T>(
    private val model: RouterConnectPasswordViewModel,
    private val onResult: (Boolean) -> Unit
) : FlowCollector<Result<DomainRes>> {

    override suspend fun emit(value: Result<DomainRes>) {
        if (value is Result.Success) {
            model.stateFlow.setState(DomainStateUpdate(value))
            // A missing region URL is saved as an empty string.
            StepRouterDataStore.saveBindDomain(value.data?.regionUrl ?: "")
            onResult(true)
        } else {
            model.stateFlow.setState(ClearDomainStateUpdate)
            model.eventChannel.send(
                RouterConnectPasswordUiEvent.ShowToast(
                    getString(R.string.text_wifi_is_unreachable)
                )
            )
            onResult(false)
        }
    }
}
