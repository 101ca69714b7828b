/*
 * Shows one feedback item and its comment thread, reloading it through the view model and
 * rendering each comment in a list. The parcelable passed in the intent is read by parseIntent and
 * reused for every reload and for opening the add-comment screen. Pull-to-refresh, the initial
 * autoRefresh and a successful add-comment result all dispatch actions to the view model. Its
 * state flow then fills the adapter, ends the refresh spinner, scrolls after appends and toggles
 * the comment button.
 */
package com.mivaro.smartlife.ui2.feedback.detail

import android.app.Activity
import android.content.Intent
import android.dreame.module.data.entry.CommentRes
import android.dreame.module.data.entry.TicketRes
import android.dreame.module.event.MessageEvent
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.AccountManager
import android.dreame.module.ui.preview.ImageAndVideoPreviewActivity
import android.dreame.module.util.DateUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityFeedbackDetailBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.feedback.FeedbackAttachmentAdapter
import com.mivaro.smartlife.ui2.feedback.comment.AddCommentActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState
import org.greenrobot.eventbus.EventBus

class FeedbackDetailActivity : BaseActivity<ActivityFeedbackDetailBinding>() {
    private val viewModel by viewModels<FeedbackDetailViewModel>()
    /**
     * Request code matched in onActivityResult to recognise the return from the add-comment
     * screen.
     */
    private val addCommentRequestCode = 101
    /**
     * Stays null if the intent carried no "ticket" extra; the reload actions and the add-comment
     * extra then receive null.
     */
    private var ticket: TicketRes? = null

    /**
     * Created in initView; observers reach it through safe calls and do nothing while it is null.
     */
    private var commentAdapter: BaseQuickAdapter<CommentRes, BaseViewHolder>? = null

    override fun observeViewModel() {
        val uiStateFlow = viewModel.uiStates
        uiStateFlow.observeState(this, FeedbackDetailUiState::isLoading) {
            // Only the change to not loading ends the refresh indicator.
            if (!it) {
                binding.refreshLayout.finishRefresh()
            }
        }
        uiStateFlow.observeState(this, FeedbackDetailUiState::threads) {
            // A null thread list leaves the current items in place; a non-null one replaces them
            // all.
            it?.let { commentAdapter?.setList(it) }
        }

        uiStateFlow.observeState(this, FeedbackDetailUiState::isAppend) { isAppend ->
            if (isAppend) {
                // Passes the current item count, or 0 when there is no adapter, to move toward the
                // newest comment.
                binding.commentList.scrollToPosition(commentAdapter?.data?.size ?: 0)
            }
        }

        uiStateFlow.observeState(this, FeedbackDetailUiState::status) {
            // Only status 0 allows adding comments; any other value hides the button.
            binding.commentButton.visibility = if (it == 0) View.VISIBLE else View.GONE
        }

        viewModel.uiEvents.observeEvent(this) {
            // Other event types are ignored.
            if (it is FeedbackHistoryUiState.ToastEvent) {
                ToastUtils.show(it.message)
            }
        }
    }

    override fun parseIntent() {
        ticket = intent?.getParcelableExtra("ticket")
    }

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.ButtonClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }

            override fun onTitleClick() {
            }
        })

        binding.refreshLayout.setEnableLoadMore(false)

        binding.refreshLayout.setOnRefreshListener {
            // Reloads the thread for the stored item; the same action type is dispatched after a
            // comment is added.
            viewModel.dispatchAction(FeedbackHistoryEvent.ErrorEvent(ticket))
        }

        binding.commentButton.setOnShakeProofClickListener {
            val intent = Intent(this, AddCommentActivity::class.java)
            intent.putExtra("ticketId", ticket?.requestId)
            startActivityForResult(intent, addCommentRequestCode)
        }

        commentAdapter =
            object : BaseQuickAdapter<CommentRes, BaseViewHolder>(R.layout.item_feedback_comment) {
                override fun convert(holder: BaseViewHolder, commentRes: CommentRes) {
                    val tvNickname: TextView = holder.getView(R.id.tv_nickname)
                    val tvTime: TextView = holder.getView(R.id.tv_time)
                    val tvContent: TextView = holder.getView(R.id.tv_content)
                    val rvPhoto: RecyclerView = holder.getView(R.id.rv_photo)

                    // Only an explicit true marks an agent; null or false falls through to the
                    // account check.
                    if (commentRes.isAgent == true) {
                        tvNickname.text =
                            getString(R.string.text_customer_service)
                    } else {
                        val userInfo = AccountManager.userInfo
                        // When no account is signed in, the lambda after the Elvis operator runs
                        // and shows the raw nickName.
                        userInfo?.let {
                            // A comment counts as the current user's when its nickName equals
                            // either the uid or the name of the signed-in account, e.g. a nickName
                            // equal to the uid shows the account name; any other nickName shows
                            // the customer service label.
                            tvNickname.text = if (it.uid == commentRes.nickName
                                || commentRes.nickName == it.name
                            ) {
                                // 当前账户
                                it.name
                            } else {
                                getString(R.string.text_customer_service)
                            }
                        } ?: { tvNickname.text = commentRes.nickName }()
                    }

                    tvContent.text = commentRes.content
                    // A missing createTime is formatted as 0.
                    tvTime.text = DateUtils.formatTime(commentRes.createTime ?: 0L, "yyyy/MM/dd HH:mm")
                    // Images are added before videos, so the clicked position indexes the same
                    // combined list that is passed to the preview.
                    val attachmentList = arrayListOf<String>()
                    commentRes.images?.let {
                        attachmentList.addAll(it)
                    }

                    commentRes.videos?.let {
                        attachmentList.addAll(it)
                    }

                    if (attachmentList.isEmpty()) {
                        rvPhoto.visibility = View.GONE
                    } else {
                        rvPhoto.visibility = View.VISIBLE

                        // A fresh layout manager and attachment adapter are set on every bind,
                        // replacing whatever a recycled holder had.
                        rvPhoto.layoutManager =
                            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                        val attachmentAdapter = FeedbackAttachmentAdapter()
                        attachmentAdapter.setList(attachmentList)
                        attachmentAdapter.setOnItemClickListener { adapter, view, position ->
                            ImageAndVideoPreviewActivity.startAtPosition(
                                this@FeedbackDetailActivity,
                                attachmentList,
                                position
                            )
                        }
                        rvPhoto.adapter = attachmentAdapter
                    }
                }
            }
        binding.commentList.adapter = commentAdapter
        binding.commentList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Fires the refresh listener set above, which performs the first load; it runs after the
        // adapter is attached.
        binding.refreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or unrelated results do nothing.
        if (requestCode == addCommentRequestCode && resultCode == Activity.RESULT_OK) {
            // Reloads with the second argument true, then posts event code 293 on the default
            // EventBus for other subscribers.
            viewModel.dispatchAction(FeedbackHistoryEvent.ErrorEvent(ticket, true))
            EventBus.getDefault().post(MessageEvent<Any>(293))
        }
    }
}
