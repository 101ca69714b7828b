/*
 * Turns feedback-screen actions into a feedback submission or into opening support channels, and
 * publishes the outcome as UI state and one-off effects. A submit runs the repository's flow in
 * the view model's scope: loading is set when collection starts and cleared when it ends, and each
 * result emitted becomes a toast, plus a close effect on success. Contact support needs no state
 * and no coroutine.
 */
package com.mivaro.smartlife.ui2.feedback

import android.dreame.module.LocalApplication
import android.dreame.module.data.Result
import android.dreame.module.data.getString
import android.dreame.module.data.source.feedback.FeedbackSources
import android.dreame.module.data.source.feedback.RemoteFeedbackSource
import android.dreame.module.data.repository.FeedbackRepository
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.support.FeedbackHistoryUiState
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.R
import com.mivaro.smartlife.util.AccountStateUtils
import com.zj.mvi.core.setEvent
import com.zj.mvi.core.setState
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel<FeedbackUiState, FeedbackEffect>() {

    /**
     * The source is chosen once, when the view model is built, so a later change of demo mode does
     * not affect an existing instance.
     */
    private val repository = FeedbackRepository(
        if (AccountStateUtils.isDemoMode()) FeedbackSources.MOCK else RemoteFeedbackSource()
    )

    /**
     * Starts with isLoading false.
     */
    override fun createInitialState(): FeedbackUiState = FeedbackUiState(false)

    override fun dispatchAction(acton: UiAction) {
        // This when is a statement, so any other UiAction is silently ignored.
        when (acton) {
            is FeedbackAction.SubmitFeedback -> submitFeedback(acton)
            is FeedbackAction.ContactSupport -> contactSupport(acton)
        }
    }

    /**
     * Any other country code, such as "DE", is reported as "Unknown".
     */
    private fun submitFeedback(action: FeedbackAction.SubmitFeedback) {
        // "UM", "US" and "CA" are all reported as "USA"
        val country = when (AreaManager.getCountryCode()) {
            "UM",
            "US",
            "CA",
            -> "USA"
            else -> "Unknown"
        }
        // onCompletion also runs when the flow fails or the scope is cancelled, so isLoading is
        // not left true in those cases.
        viewModelScope.launch {
            repository.submit(
                uid = AccountManager.account.uid,
                type = action.type,
                title = action.title,
                name = action.name,
                email = action.email,
                phone = action.phone,
                source = action.source,
                content = action.description,
                model = action.deviceModel,
                cardVersion = action.firmwareVersion,
                appVersion = action.appVersion,
                region = country,
                log = action.hasLog,
                images = action.imageUrls,
                logFiles = action.logFiles,
                logPathList = action.attachments,
            ).onStart { stateFlow.setState { copy(isLoading = true) } }
                .onCompletion { stateFlow.setState { copy(isLoading = false) } }
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // The toast is sent before Close so the success message is queued
                            // before the screen is asked to close.
                            eventChannel.setEvent(FeedbackEffect.Toast(getString(R.string.feedback_success)))
                            eventChannel.setEvent(FeedbackEffect.Close)
                        }
                        else -> {
                            // Every non-Success result shows the same failure toast, and the
                            // screen stays open.
                            eventChannel.setEvent(FeedbackEffect.Toast(getString(R.string.operate_failed)))
                        }
                    }

                }
        }
    }

    private fun contactSupport(action: FeedbackAction.ContactSupport) {
        val subject = action.subject
        val productName = action.productName
        val email = action.contactEmail
        val chatAppKey = action.appKey
        val channelName = action.channelName
        val chatServiceId = action.serviceId
        // Chat opens only when both the key and the service id are non-blank.
        if (chatAppKey.isNotBlank() && chatServiceId.isNotBlank()) {
            FeedbackHistoryUiState.openChat(chatAppKey, chatServiceId, channelName)
        }
        // The feedback entry point opens on every call, whether or not chat was opened, and it
        // uses the application instance as its context.
        FeedbackHistoryUiState.openFeedback(
            LocalApplication.getInstance(),
            channelName = channelName,
            email = email,
            subject = subject,
            productName = productName
        )
    }

}
