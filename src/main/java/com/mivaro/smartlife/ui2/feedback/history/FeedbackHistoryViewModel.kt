/*
 * Loads the user's feedback tickets into an MVI state flow and reports failures as one-off error
 * events. The repository's ticket source is picked once, when the view model is built. A
 * LoadTicketsIntent sent to dispatchAction starts a collection in viewModelScope, where onStart
 * and onCompletion set and clear the loading flag around the results.
 */
package com.mivaro.smartlife.ui2.feedback.history

import android.dreame.module.data.Result
import android.dreame.module.data.datasource.feedback.CloudTicketDataSource
import android.dreame.module.data.datasource.feedback.DefaultTicketDataSource
import android.dreame.module.data.getString
import android.dreame.module.data.repository.FeedbackRepository
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.R
import com.mivaro.smartlife.util.AccountStateUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.zj.mvi.core.setEvent
import com.zj.mvi.core.setState

class FeedbackHistoryViewModel() :
    BaseViewModel<FeedbackHistoryUiState, FeedbackHistoryEvent>() {
    // The ticket source depends on whether the cloud account is available
    private val repository: FeedbackRepository =
        FeedbackRepository(
            if (
                AccountStateUtils.isLoggedIn()
            )
                CloudTicketDataSource
            else
                DefaultTicketDataSource()
        )

    private fun loadTickets() {
        // Each call launches a separate collection, so repeated intents can run at the same time.
        viewModelScope.launch {
            repository.getTickets()
                .onStart {
                    stateFlow.setState {
                        copy(isLoading = true)
                    }
                }
                .onCompletion {
                    // onCompletion also runs on failure or cancellation, so the loading flag is
                    // cleared even when the scope is cancelled mid-load.
                    stateFlow.setState {
                        copy(isLoading = false)
                    }
                }
                .collect {
                    when (it) {
                        is Result.Success -> {
                            stateFlow.setState {
                                copy(tickets = it.data)
                            }
                        }
                        is Result.Failure -> {
                            // Tickets already loaded stay in state; a failure only emits an event,
                            // and other Result variants are ignored.
                            eventChannel.setEvent(FeedbackHistoryEvent.ErrorEvent(getString(R.string.operate_failed)))
                        }
                        else -> {}
                    }
                }
        }
    }

    override fun dispatchAction(acton: UiAction) {
        when (acton) {
            is FeedbackHistoryIntent.LoadTicketsIntent -> loadTickets()
        }
    }

    override fun createInitialState(): FeedbackHistoryUiState {
        // Starts as loading so the screen shows progress before the first LoadTicketsIntent
        // arrives.
        return FeedbackHistoryUiState(isLoading = true)
    }
}
