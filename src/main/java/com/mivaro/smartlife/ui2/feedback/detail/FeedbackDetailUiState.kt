package com.mivaro.smartlife.ui2.feedback.detail

import android.dreame.module.data.entry.CommentRes
import android.dreame.module.data.entry.TicketRes
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.module.base.mvi.UiEvent
import com.mivaro.module.base.mvi.UiState

/** A ticket's comments; status 0 is an open ticket; isAppend after a comment was added (scroll to the end). */
data class FeedbackDetailUiState(
    val isLoading: Boolean,
    val status: Int? = null,
    val threads: List<CommentRes>? = null,
    val isAppend: Boolean = false,
) : UiState

/** The detail screen's action: (re)load the comments of [ticket]. */
sealed class FeedbackHistoryEvent : UiAction {
    /**
     * Sent again with isAppend true once a comment was added; ticket may be null.
     */
    data class ErrorEvent(val ticket: TicketRes?, val isAppend: Boolean = false) : FeedbackHistoryEvent()
}

/** The detail screen's events. */
sealed class FeedbackHistoryUiState : UiEvent {
    /**
     * A one-off message, shown as a toast.
     */
    data class ToastEvent(val message: String) : FeedbackHistoryUiState()
}
