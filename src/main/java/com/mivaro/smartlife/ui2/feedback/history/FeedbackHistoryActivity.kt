/*
 * Shows the user's feedback tickets in a pull-to-refresh list whose rows are bound from TicketRes
 * data. Every reload dispatches LoadTicketsIntent to the view model, whether it comes from
 * pull-to-refresh, the automatic refresh at startup or a matching EventBus message. The activity
 * then observes the tickets and isLoading state to fill the adapter and stop the spinner, and
 * shows error events as toasts. Tapping a row opens the detail screen with that ticket. The
 * EventBus registration made in registerEventBus is undone in onDestroy.
 */
package com.mivaro.smartlife.ui2.feedback.history

import android.content.Intent
import android.dreame.module.data.entry.TicketRes
import android.dreame.module.event.MessageEvent
import android.dreame.module.image.ImageLoader
import android.dreame.module.util.DateUtils
import android.dreame.module.util.DensityUtils
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityFeedbackHistoryBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.feedback.FeedbackAttachmentAdapter
import com.mivaro.smartlife.ui2.feedback.detail.FeedbackDetailActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackHistoryActivity : BaseActivity<ActivityFeedbackHistoryBinding>() {
    private val viewModel by viewModels<FeedbackHistoryViewModel>()

    /**
     * Nullable because it is only built in initView; the observers in observeData use safe calls,
     * so they do nothing while it is still null.
     */
    private var adapter: BaseQuickAdapter<TicketRes, BaseViewHolder>? = null

    /**
     * Runs on the main thread, so the dispatch happens there whichever thread posted the event;
     * messages with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<*>) {
        // Event code 293 triggers a reload of the ticket list
        if (event.code == 293) {
            viewModel.dispatchAction(FeedbackHistoryIntent.LoadTicketsIntent)
        }
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        getBinding().titleView.setOnButtonClickListener(object : CommonTitleView.ButtonClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }

            override fun onTitleClick() {

            }
        })
        // Only pull-to-refresh is enabled; each refresh reloads the whole list, with no paging.
        getBinding().refreshLayout.setEnableLoadMore(false)
        getBinding().refreshLayout.setOnRefreshListener { layout ->
            viewModel.dispatchAction(FeedbackHistoryIntent.LoadTicketsIntent)
        }

        adapter = object : BaseQuickAdapter<TicketRes, BaseViewHolder>(R.layout.item_feedback_history) {
            override fun convert(helper: BaseViewHolder, item: TicketRes) {
                val ivDeviceIcon = helper.getView<ImageView>(R.id.iv_device_icon)
                val tvDeviceName = helper.getView<TextView>(R.id.tv_device_name)
                val tvTime = helper.getView<TextView>(R.id.tv_time)
                val tvState = helper.getView<TextView>(R.id.tv_state)
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                val rvPhoto = helper.getView<RecyclerView>(R.id.rv_photo)
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                // Type 0 is app feedback and type 1 is device feedback; null or any other value,
                // such as 2, falls through to the other-feedback label. Each branch sets the icon
                // visibility explicitly because row views are reused for other tickets.
                if (item.type == null || item.type != 0) {
                    if (item.type == null || 1 != item.type) {
                        tvDeviceName.text = getString(R.string.other_feedback);
                        ivDeviceIcon.visibility = View.GONE
                    } else {
                        ivDeviceIcon.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadRoundedImage(context, item.devicePic, R.drawable.icon_robot_placeholder, DensityUtils.dp2px(context, 3f), ivDeviceIcon)
                        // A device whose deviceName is null or "" shows its deviceModel instead.
                        if (item.deviceName.isNullOrEmpty()) {
                            tvDeviceName.text = item.deviceModel
                        } else {
                            tvDeviceName.text = item.deviceName
                        }
                    }

                } else {
                    ivDeviceIcon.visibility = View.GONE
                    tvDeviceName.text = getString(R.string.app_feedback)
                }

                // A missing createTime falls back to 0L, so the row still gets a formatted time
                // instead of keeping the previous row's text.
                tvTime.text = DateUtils.formatTime(item.createTime ?: 0L, "yyyy/MM/dd HH:mm")
                tvContent.text = item.description
                tvTitle.text = item.subject

                if (item.isReply) {
                    tvState.text = getString(R.string.text_feedback_status_replied);
                    tvState.setTextColor(Color.parseColor("#4F57F7"))
                } else {
                    tvState.text = getString(R.string.text_feedback_status_no_reply)
                    tvState.setTextColor(Color.parseColor("#FF5252"))
                }

                // Images are added first, then videos, so 2 images and 1 video give a 3-item strip
                // with the video last; either list may be null and is then skipped.
                val list= ArrayList<String>()
                item.images?.let {
                    list.addAll(it)
                }
                item.videos?.let {
                    list.addAll(it)
                }
                // A fresh horizontal layout manager and attachment adapter are attached on every
                // bind. The else branch hides the strip so a reused row does not keep showing
                // another ticket's attachments.
                if (list.isNotEmpty()) {
                    rvPhoto.visibility = View.VISIBLE
                    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    rvPhoto.layoutManager = layoutManager
                    val photoAdapter = FeedbackAttachmentAdapter()
                    photoAdapter.setList(list)
                    rvPhoto.adapter = photoAdapter
                } else {
                    rvPhoto.visibility = View.GONE
                }
            }
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.adapter = adapter;
        getBinding().recyclerView.layoutManager = layoutManager
        // Inflated without a parent; the adapter shows it in place of rows while its data list is
        // empty.
        val emptyView= layoutInflater.inflate(R.layout.layout_feedback_empty_history, null)
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, FeedbackDetailActivity::class.java)
            // The tapped ticket is read from the adapter's current data and passed under the
            // "ticket" key for the detail screen to read.
            intent.putExtra("ticket", adapter.data[position] as TicketRes)
            startActivity(intent)
        }
        // Starts a refresh as soon as the view is set up, which runs the refresh listener above
        // and loads the tickets.
        getBinding().refreshLayout.autoRefresh()
    }

    override fun observeData() {
        viewModel.uiStates.observeState(this, FeedbackHistoryUiState::tickets) {
            // A null tickets value is ignored, leaving the current list on screen.
            if (it != null) adapter?.setList(it)
        }
        viewModel.uiStates.observeState(this, FeedbackHistoryUiState::isLoading) {
            // The refresh spinner is stopped once isLoading turns false.
            if (!it) getBinding().refreshLayout.finishRefresh()
        }
        // Only ErrorEvent is handled; its message is shown as a toast and other events are
        // dropped.
        viewModel.uiEvents.observeEvent(this) {
            if (it is FeedbackHistoryEvent.ErrorEvent) {
                ToastUtils.show(it.message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in registerEventBus so the destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this)
    }
}
