/*
 * Turns a Submit action into a comment upload through a feedback repository. It reports progress
 * through the loading flag in the shared state and reports outcomes as messages on the event
 * channel. The data source is chosen once, from the login state when the view model is built.
 */
package com.mivaro.smartlife.ui2.feedback.comment

import android.dreame.module.data.Result
import android.dreame.module.data.getString
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.R
import com.mivaro.smartlife.util.AccountStateUtils
import com.zj.mvi.core.setState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AddCommentViewModel: BaseViewModel<AddCommentState, AddCommentEvent>() {
    /**
     * Picked at construction, so logging in or out later does not change the source for this
     * instance.
     */
    private val repository = android.dreame.module.data.repository.FeedbackRepository(
        if (AccountStateUtils.isLoggedIn()) {
            android.dreame.module.data.source.feedback.RemoteFeedbackDataSource
        } else {
            android.dreame.module.data.source.feedback.LocalFeedbackDataSource()
        }
    )
    /**
     * 提交评论
     */
    private fun submitComment(ticketId: String, commentContent: String, imageList: MutableList<String>, videoList: MutableList<String>) {
        viewModelScope.launch {
            repository.addComment(ticketId,commentContent, imageList, videoList ).onStart {
                stateFlow.setState{ copy(isLoading = true) }
            }.onCompletion {
                // onCompletion also runs when the flow throws, so loading is cleared on failure as
                // well as success.
                stateFlow.setState{ copy(isLoading = false) }
            }.collect{
                when (it) {
                    is Result.Success -> {
                        eventChannel.send(AddCommentEvent.ShowMessage(getString(R.string.operate_success)))
                        // Sent after the success message, so the screen receives the message
                        // before it reacts to the added comment.
                        eventChannel.send(AddCommentEvent.CommentAdded)
                    }
                    else -> {
                        // Any result that is not Success gets the same failure message.
                        eventChannel.send(AddCommentEvent.ShowMessage(getString(R.string.operate_failed)))
                    }
                }
            }
        }
    }

    override fun dispatchAction(acton: UiAction) {
        // Any action other than Submit is ignored.
        when (acton) {
            is AddCommentAction.Submit -> {
                submitComment(acton.ticketId, acton.commentContent, acton.imageList, acton.videoList)
            }
        }
    }

    override fun createInitialState(): AddCommentState {
        return AddCommentState(isLoading = false)
    }

}
