/*
 * Builds an anchored list popup from one of two factories. One is a per-device menu: share, rename
 * and cancel receive for master devices, and only cancel receive otherwise. The other is a default
 * menu of three entries. The init block configures the window and fills a RecyclerView from lists
 * through HomeDeviceAddAdapter. A row click maps its index to a DeviceActionCallback method with
 * selectedDevice and position, then dismisses the popup. Showing and dismissing slide vertically
 * over 300 ms.
 */
package com.mivaro.smartlife.utils.popup

import android.content.Context
import android.dreame.module.bean.DeviceListBean
import android.dreame.module.util.DensityUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivaro.smartlife.R
import com.mivaro.smartlife.ui.activity.main.DeviceActionCallback
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

// 通用PopupMenu类
class HomeDeviceAddPopupWindow(
    context: Context,
    var lists: List<PopupMenuItem> = ArrayList(),
    var selectedDevice: DeviceListBean.Device?,
    var  position:Int = -1,
    var callback: DeviceActionCallback
) : BasePopupWindow(context) {

    companion object {
        /**
         * 为指定设备创建操作菜单
         *
         * @param context 上下文
         * @param device 当前的设备
         * @param position 设备所在的位置
         * @param callback 菜单点击回调
         * @return 弹窗
         */
        fun createForDevice(
            context: Context,
            device: DeviceListBean.Device,
            position:Int,
            callback: DeviceActionCallback
        ): HomeDeviceAddPopupWindow {
            // Entry order matters: the click handler maps indices 0, 1 and 2 to share, rename and
            // delete for master devices. For other devices it sends any click to onDeleteDevice.
            val data: MutableList<PopupMenuItem>
            if (device.isMaster()) {
                data = mutableListOf(
                    PopupMenuItem(
                        R.drawable.ic_home_device_share,
                        context.getString(R.string.device_share)
                    ),

                    PopupMenuItem(
                        R.drawable.ic_home_device_rename,
                        context.getString(R.string.rename)
                    ),
                    PopupMenuItem(
                        R.drawable.ic_home_device_delete,
                        context.getString(R.string.cancel_receive)
                    )
                )
            } else {
                data = mutableListOf(
                    PopupMenuItem(
                        R.drawable.ic_home_device_delete,
                        context.getString(R.string.cancel_receive)
                    )
                )
            }
            val home_device_popupWindow =
                HomeDeviceAddPopupWindow(context, data, device,position,callback)
            // dp2px converts 12dp to pixels for the screen density; the negative value moves the
            // popup toward the start.
            home_device_popupWindow.setOffsetX(-DensityUtils.dp2px(context, 12f))
            return home_device_popupWindow
        }



        /**
         * 创建默认菜单（添加设备、消息、我的）
         *
         * @param context 上下文
         * @param callback 菜单点击回调
         * @return 弹窗
         */
        fun createDefault(
            context: Context,
            callback: DeviceActionCallback,
        ): HomeDeviceAddPopupWindow {
            val items = mutableListOf(
                PopupMenuItem(R.drawable.ic_add_device, context.getString(R.string.select_device)),
                PopupMenuItem(R.drawable.ic_device_msg, context.getString(R.string.message)),
                PopupMenuItem(R.drawable.ic_device_me, context.getString(R.string.mine))
            )
            val popupWindow =
                HomeDeviceAddPopupWindow(context,items, null,-1,callback)
            // The default menu sits 5dp toward the start and 13dp lower than the anchor-based
            // position.
            popupWindow.setOffsetX(-DensityUtils.dp2px(context, 5f))
            popupWindow.setOffsetY(DensityUtils.dp2px(context, 13f))
            return popupWindow
        }
    }

    /**
     * These declarations must stay above init. Kotlin runs property initializers and init blocks
     * in source order, so init would otherwise read an unset delegate and gravity modes.
     */
    private val adapter by lazy { HomeDeviceAddAdapter() }
    var alignGravityMode = GravityMode.ALIGN_TO_ANCHOR_SIDE
    var relativeGravityMode = GravityMode.RELATIVE_TO_ANCHOR

    init {
        // The later setOutSideDismiss(true) is the call in effect, so a tap outside closes the
        // popup.
        setOutSideDismiss(false)
        setContentView(R.layout.layout_recyclerview)
        setBlurBackgroundEnable(false)
        setOutSideTouchable(false)
        setOutSideDismiss(true)
        setPopupGravityMode(alignGravityMode, relativeGravityMode)
        setMinWidth(DensityUtils.dp2px(context,148f))

        // 设置背景
        setBackground(ColorDrawable(Color.TRANSPARENT))
        setPopupGravity(Gravity.END or Gravity.BOTTOM)
        setupRecyclerView()
    }

    // 配置RecyclerView
    fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Only the lists present when setupRecyclerView runs reach the adapter; reassigning lists
        // later does not refresh the rows.
        adapter.setList(lists)
        recyclerView.adapter = adapter

        // 设置点击事件
        adapter.setOnItemClickListener { _, _, index ->

            if (selectedDevice == null || selectedDevice?.isMaster() == true)
            {
                // With no device, which is the default menu, indices 0 to 2 still reach
                // onShareDevice, onRenameDevice and onDeleteDevice, with a null device.
                if (index==0){
                    callback.onShareDevice(selectedDevice,position)
                }else if (index==1){
                    callback.onRenameDevice(selectedDevice,position)
                }else if (index==2){
                    callback.onDeleteDevice(selectedDevice,position)
                }
            }else{
                // A non-master device has only the cancel receive entry, so index 0 deletes.
                callback.onDeleteDevice(selectedDevice,position)
            }

            // Runs after every click, including indices that trigger no callback.
            dismiss()
        }
    }
    // 弹出与消失的平移动画
    override fun onCreateDismissAnimation(): Animation {
        // TO_TOP slides out upward, mirroring FROM_TOP in the show animation.
        return AnimationHelper.asAnimation().withTranslation(
            TranslationConfig.TO_TOP.duration(300)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(
            TranslationConfig.FROM_TOP.duration(300)).toShow()
    }

    /**
     * 更新消息项的提示标记
     * @param hasMessage true 表示有新消息（显示提示），false 表示无消息（默认）
     */
    fun updateMessageInfo(hasMessage: Boolean){
        // Index 1 is the message entry in the default menu. notifyItemChanged rebinds that row, so
        // HomeDeviceAddAdapter shows or hides iv_msg_info from the new flag.
        adapter.getItem(1).showMessageInfo = hasMessage
        adapter.notifyItemChanged(1)
    }

    /**
     * The base class places the popup against anchorView using the gravity, modes and offsets set
     * earlier.
     */
    override fun showPopupWindow(anchorView: View?) {
        super.showPopupWindow(anchorView)
    }
}
