/*
 * The screen lets the user start feedback about the app, about another topic, or about one of
 * their devices, and the title's right button opens the feedback history. When the screen opens, a
 * pull-to-refresh starts and dispatches a SetLanguage action to the view model. The state flow's
 * deviceList then fills the adapter, and the loading flag turning false ends the refresh
 * animation. Every entry point goes through startFeedback, which passes a type code and any
 * non-null device fields to FeedbackActivity.
 */
package com.mivaro.smartlife.ui2.feedback.home

import android.content.Intent
import android.dreame.module.data.entry.Device
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.image.ImageLoader
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.DensityUtils
import android.widget.ImageView
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityFeedbackHomeBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.feedback.FeedbackActivity
import com.mivaro.smartlife.ui2.feedback.history.FeedbackHistoryActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState

class FeedbackHomeActivity : BaseActivity<ActivityFeedbackHomeBinding>() {

    private val viewModel: FeedbackHomeViewModel by viewModels()
    /**
     * The adapter is created in initView. Because observeData uses safe calls, a list emitted
     * while the adapter is still null is skipped instead of crashing.
     */
    private var adapter: BaseQuickAdapter<Device, BaseViewHolder>? = null

    override fun onInitExtra() {
    }

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.ButtonClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                startActivity(Intent(this@FeedbackHomeActivity, FeedbackHistoryActivity::class.java))
            }

            override fun onTitleClick() {
            }

        })
        binding.appProblemLayout.setOnShakeProofClickListener {
            // Type 0 means an app problem and carries no device fields. Device taps use type 1 and
            // other problems use type 2.
            startFeedback(model = null, type = 0,null,null,null,null)
        }
        binding.otherProblemLayout.setOnShakeProofClickListener {
            startFeedback(model = null, type = 2,null,null,null,null)
        }
        adapter = object : BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_help_center_product) {
            override fun convert(holder: BaseViewHolder, device: Device) {
                val imageView: ImageView = holder.getView(R.id.iv_device)
                ImageLoader.getInstance().loadRoundedImage(context, device.deviceInfo?.popup?.imageUrl, R.drawable.icon_robot_placeholder, android.dreame.module.util.DensityUtils.dp2px(context, 3f), imageView)
                // The display name is followed by the custom name in parentheses, so "X10" with
                // the custom name "Kitchen" shows "X10(Kitchen)". An empty custom name shows only
                // the display name.
                val nameStr: StringBuffer = StringBuffer()
                nameStr.append(device.deviceInfo?.displayName)
                if (!device.getCustomName().isNullOrEmpty()) {
                    nameStr.append("(")
                    nameStr.append(device.getCustomName())
                    nameStr.append(")")
                }
                holder.setText(R.id.tv_name, nameStr.toString())
            }

        }
        binding.deviceRecyclerView.setHasFixedSize(true)
        binding.deviceRecyclerView.adapter = adapter
        // The adapter shows this view when the device list is empty.
        val emptyView = layoutInflater.inflate(R.layout.layout_feedback_empty_device, null)
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val deviceInfo: Device = adapter.data[position] as Device
            // A device tap sends type 1 together with the device's model, did, bindDomain, display
            // name and image URL.
            startFeedback(deviceInfo.model,1,deviceInfo.did,deviceInfo.bindDomain,deviceInfo.deviceInfo?.displayName,deviceInfo.deviceInfo?.popup?.imageUrl)
        })
        binding.deviceRefreshLayout.setEnableLoadMore(false)
        binding.deviceRefreshLayout.setOnRefreshListener {
            // Every refresh, including the automatic one below, dispatches the current language.
            // The resulting device list arrives through the deviceList observer.
            viewModel.dispatchAction(FeedbackHomeAction.SetLanguage(DeviceTokenProvider.getLanguage(this)))
        }
        // This triggers the refresh listener, so the device list loads as soon as the screen
        // opens.
        binding.deviceRefreshLayout.autoRefresh()
    }

    private fun startFeedback(
        model: String?,
        type: Int,
        did: String?,
        bindDomain: String?,
        deviceName: String?,
        devicePic: String?
    ) {
        val intent = Intent(this, FeedbackActivity::class.java)
        // Extras are added only when non-null, so FeedbackActivity finds the keys absent rather
        // than null. Only type is always present.
        model?.let {
            intent.putExtra("model", model)
        }
        devicePic?.let {
            intent.putExtra("devicePic", devicePic)
        }
        deviceName?.let {
            intent.putExtra("deviceName", deviceName)
        }
        did?.let {
            intent.putExtra("did", did)
        }
        bindDomain?.let {
            intent.putExtra("bindDomain", bindDomain)
        }
        intent.putExtra("type", type)
        startActivity(intent)
    }

    override fun observeData() {
        viewModel.stateFlow.observeState(this@FeedbackHomeActivity, FeedbackHomeState::deviceList) { list ->
            list?.let {
                // A null list leaves the current adapter contents unchanged.
                adapter?.setList(it)
            }
        }
        // Only the change to false acts here, because true needs no work while the refresh layout
        // shows its own animation.
        viewModel.stateFlow.observeState(this@FeedbackHomeActivity, FeedbackHomeState::loading) { isRefresh ->
            if (!isRefresh) {
                //取消下拉刷新
                binding.deviceRefreshLayout.finishRefresh()
            }
        }

        viewModel.uiEvents.observeEvent(this@FeedbackHomeActivity) {

            // Only ShowToast effects are handled; all other effects are ignored.
            when (it) {
                is FeedbackHomeEffect.ShowToast -> {
                    ToastUtils.show(it.message)
                }
                else -> {}
            }
        }
    }
}
