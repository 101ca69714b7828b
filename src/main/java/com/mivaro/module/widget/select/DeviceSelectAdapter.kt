/*
 * Binds each SelectDevice to one row of the device picker: it shows the background frame when the
 * device is in use, loads the device image as a rounded icon with a placeholder, sets the name,
 * and ticks the checked text view to match the selection.
 */
package com.mivaro.module.widget.select

import android.dreame.module.image.ImageLoader
import android.dreame.module.util.DensityUtils
import android.widget.CheckedTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.module.widget.select.bean.SelectDevice
import com.mivaro.smartlife.widget.R

class DeviceSelectAdapter(layoutResId: Int = R.layout.item_appwidget_device_select) :
    BaseQuickAdapter<SelectDevice, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SelectDevice) {
        if (item.isUsed) {
            holder.setVisible(R.id.fl_bg, true)
        } else {
            holder.setVisible(R.id.fl_bg, false)
        }
        // setGone hides the share label when isMaster is true, so only non-master devices show it.
        holder.setGone(R.id.tv_device_share, item.isMaster)

        ImageLoader.getInstance().loadRoundedImage(
            context,
            item.imgUrl,
            R.drawable.icon_robot_placeholder,
            DensityUtils.dp2px(context, 10f),
            holder.getView(R.id.iv_device_icon)
        )
        holder.setText(R.id.tv_device_name, item.deviceName)
        holder.getView<CheckedTextView>(R.id.ctv_select).isChecked = item.isSelect
    }
}
