/*
 * Loads a feedback ticket's comment threads into UI state. An incoming action carrying a ticket
 * starts loadComments, which collects the repository's comment flow in viewModelScope. onStart
 * raises the loading flag, and CommentResultCollector copies status and threads into state on
 * success or sends a toast event otherwise.
 */
package com.mivaro.smartlife.ui2.feedback.detail

import android.dreame.module.data.Result
import android.dreame.module.data.entry.CommentDataRes
import android.dreame.module.data.getString
import android.dreame.module.data.repository.FeedbackRepository
import android.dreame.module.data.source.feedback.LocalFeedbackDataSource
import android.dreame.module.data.source.feedback.RemoteFeedbackDataSource
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiEvent
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.R
import com.mivaro.smartlife.util.AccountStateUtils
import com.zj.mvi.core.setState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FeedbackDetailViewModel : BaseViewModel<FeedbackDetailUiState, UiEvent>() {

    /**
     * The data source is picked once, when the view model is built, from the current login state;
     * signing in or out later does not switch it.
     */
    private val repository = FeedbackRepository(
        if (AccountStateUtils.isLoggedIn()) RemoteFeedbackDataSource else LocalFeedbackDataSource()
    )

    /**
     * Begins in the loading state, so progress shows before any load is dispatched.
     */
    override fun createInitialState() = FeedbackDetailUiState(isLoading = true)

    override fun dispatchAction(acton: UiAction) {
        // Only ErrorEvent is handled; every other action falls through the when and is ignored.
        when (acton) {
            is FeedbackHistoryEvent.ErrorEvent -> {
                loadComments(ticketId = acton.ticket?.requestId, isAppend = acton.isAppend)
            }
        }
    }

    private fun loadComments(ticketId: String?, isAppend: Boolean = false) {
        viewModelScope.launch {
            // Needs a non-null ticket id; a null ticket or requestId throws here, inside the
            // launched coroutine.
            repository.getComments(ticketId!!)
                .onStart { stateFlow.setState {
                    copy(isLoading = true)
                } }
                .catch { stateFlow.setState {
                    copy(isLoading = false)
                } }
                .collect(CommentResultCollector(isAppend))
        }
    }

    /**
     * Declared inner so it can reach the view model's stateFlow and eventChannel; isAppend is
     * copied into state unchanged on each success.
     */
    internal inner class CommentResultCollector(
        private val isAppend: Boolean
    ) : FlowCollector<Result<CommentDataRes>> {
        override suspend fun emit(value: Result<CommentDataRes>) {
            if (value is Result.Success) {
                stateFlow.setState {
                    // A success with null data sets status and threads to null rather than keeping
                    // the earlier values.
                    copy(
                        isLoading = false,
                        status = value.data?.status,
                        threads = value.data?.threads,
                        isAppend = isAppend
                    )
                }
            } else {
                // A non-success result clears only the loading flag, so the refresh ends and can
                // be pulled again, and reports through the event channel.
                stateFlow.setState { copy(isLoading = false) }
                eventChannel.send(FeedbackHistoryUiState.ToastEvent(getString(R.string.operate_failed)))
            }
        }
    }
}
