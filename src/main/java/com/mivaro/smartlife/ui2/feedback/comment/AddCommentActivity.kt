/*
 * Collects a comment and media for one ticket and dispatches a single Submit to
 * AddCommentViewModel. It reuses FeedbackActivity's picker, request code and cache copy, along
 * with the shared attachment adapter, so attachments behave as they do on the new-ticket screen.
 * The view model's isLoading drives the loading dialog, and its CommentAdded event ends the
 * screen.
 */
package com.mivaro.smartlife.ui2.feedback.comment

import android.app.Activity
import android.content.Intent
import android.dreame.module.ui.preview.ImageAndVideoPreviewActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityAddCommentBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.feedback.FeedbackActivity
import com.mivaro.smartlife.ui2.feedback.FeedbackSelectAttachmentAdapter
import com.mivaro.smartlife.widget.CommonTitleView
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState

/**
 * Adds a comment, with pictures or videos, to the ticket given as "ticketId"; answers RESULT_OK once
 * the comment is added.
 */
class AddCommentActivity : BaseActivity<ActivityAddCommentBinding>() {

    private val viewModel: AddCommentViewModel by viewModels()
    private lateinit var attachmentAdapter: FeedbackSelectAttachmentAdapter

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onLeftClick() {
                finish()
            }
        })
        // The adapter starts empty. Add opens the picker, delete drops an item, and a tap previews
        // images followed by videos at the tapped position.
        attachmentAdapter = FeedbackSelectAttachmentAdapter(this, ArrayList(), ArrayList())
        attachmentAdapter.setOnAddClickListener { FeedbackActivity.pickMedia(this, FeedbackActivity.REQUEST_PICK) }
        attachmentAdapter.setOnDeleteClickListener { attachmentAdapter.removeMedia(it) }
        attachmentAdapter.setOnPhotoClickListener {
            val all = ArrayList(attachmentAdapter.getImagePaths() + attachmentAdapter.getVideoPaths())
            ImageAndVideoPreviewActivity.startAtPosition(this, all, it)
        }
        binding.rvPhoto.layoutManager = GridLayoutManager(this, 4)
        binding.rvPhoto.adapter = attachmentAdapter
        binding.btnSubmit.setOnShakeProofClickListener {
            val content = binding.etFeedbackContent.text.toString()
            // Only an empty comment is refused, and the toast uses the new-ticket wording.
            if (content.isEmpty()) {
                ToastUtils.show(getString(R.string.feedback_content_not_empty))
                return@setOnShakeProofClickListener
            }
            // A missing ticketId becomes an empty string rather than stopping here. Images and
            // videos go as separate lists, where FeedbackActivity joins them.
            viewModel.dispatchAction(
                AddCommentAction.Submit(intent.getStringExtra("ticketId") ?: "", content,
                    attachmentAdapter.getImagePaths(), attachmentAdapter.getVideoPaths())
            )
        }
    }

    override fun observeData() {
        viewModel.uiStates.observeState(this, AddCommentState::isLoading) {
            if (it) showLoading() else hideLoading()
        }
        viewModel.uiEvents.observeEvent(this) {
            when (it) {
                is AddCommentEvent.ShowMessage -> ToastUtils.show(it.message)
                // Only this path sets RESULT_OK; leaving with back gives the caller
                // RESULT_CANCELED.
                AddCommentEvent.CommentAdded -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The copy lands in the same feedback cache folder as new-ticket media.
        if (requestCode == FeedbackActivity.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            attachmentAdapter.addMedia(FeedbackActivity.copyPickedMedia(this, data?.data))
        }
    }
}
