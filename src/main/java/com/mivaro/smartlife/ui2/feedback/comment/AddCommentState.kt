/*
 * Declares the add-comment screen's loading state, its single Submit action and the events
 * AddCommentActivity reacts to.
 */
package com.mivaro.smartlife.ui2.feedback.comment

import com.mivaro.module.base.mvi.UiAction
import com.mivaro.module.base.mvi.UiEvent
import com.mivaro.module.base.mvi.UiState

/** The add-comment screen: a submit is running. */
data class AddCommentState(val isLoading: Boolean) : UiState

sealed class AddCommentAction : UiAction {
    /**
     * Image and video paths arrive as two lists of local paths, as the adapter returns them.
     */
    data class Submit(
        val ticketId: String,
        val commentContent: String,
        val imageList: MutableList<String>,
        val videoList: MutableList<String>,
    ) : AddCommentAction()
}

sealed class AddCommentEvent : UiEvent {
    data class ShowMessage(val message: String) : AddCommentEvent()
    object CommentAdded : AddCommentEvent()
}
