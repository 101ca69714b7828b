package com.mivaro.smartlife.ui2.feedback.history

import android.dreame.module.data.entry.TicketRes
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.module.base.mvi.UiEvent
import com.mivaro.module.base.mvi.UiState

/** The ticket history: a load is running, and the tickets (null until the first load). */
data class FeedbackHistoryUiState(
    val isLoading: Boolean,
    val tickets: List<TicketRes>? = null,
) : UiState

sealed class FeedbackHistoryIntent : UiAction {
    /**
     * Asks for the account's tickets; errors come back as an ErrorEvent.
     */
    object LoadTicketsIntent : FeedbackHistoryIntent()
}

sealed class FeedbackHistoryEvent : UiEvent {
    /**
     * Shown once, not kept in the state.
     */
    data class ErrorEvent(val message: String) : FeedbackHistoryEvent()
}
