/*
 * Declares the new-ticket screen's state, the actions FeedbackViewModel accepts and the one-off
 * effects it sends back to FeedbackActivity.
 */
package com.mivaro.smartlife.ui2.feedback

import com.mivaro.module.base.mvi.UiAction
import com.mivaro.module.base.mvi.UiEvent
import com.mivaro.module.base.mvi.UiState

/** The new-ticket screen: a submit is running. */
data class FeedbackUiState(val isLoading: Boolean) : UiState

/**
 * In the shown screens only SubmitFeedback is dispatched, from FeedbackActivity.submit.
 */
sealed class FeedbackAction : UiAction {
    /** type 0 app, 1 device, 2 other; imageUrls, logFiles and attachments may be local files (uploaded first). */
    data class SubmitFeedback(
        val type: Int,
        val title: String?,
        val name: String?,
        val email: String?,
        val phone: String?,
        val source: String?,
        val description: String,
        val deviceModel: String?,
        val firmwareVersion: String?,
        val appVersion: String?,
        val hasLog: Boolean,
        val imageUrls: List<String>,
        val logFiles: List<String>,
        val attachments: List<String>,
    ) : FeedbackAction()

    /**
     * Every field is non-null text.
     */
    data class ContactSupport(
        val subject: String,
        val productName: String,
        val contactEmail: String,
        val appKey: String,
        val channelName: String,
        val serviceId: String,
    ) : FeedbackAction()
}

/**
 * Each is handled once: Toast shows its text, and Close makes the screen return RESULT_OK and
 * finish.
 */
sealed class FeedbackEffect : UiEvent {
    data class Toast(val message: String) : FeedbackEffect()
    object Close : FeedbackEffect()
}
