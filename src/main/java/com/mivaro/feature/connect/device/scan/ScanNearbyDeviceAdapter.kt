/*
 * Binds each nearby Wi-Fi device to a list row, showing its picture, a display name made of its
 * name plus a Wi-Fi suffix, and a checkbox that mirrors its selection flag.
 */
package com.mivaro.feature.connect.device.scan

import android.dreame.module.bean.device.DreameWifiDeviceBean
import android.dreame.module.image.ImageLoader
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.connect.R

class ScanNearbyDeviceAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_device_nearby_scan) :
    BaseQuickAdapter<DreameWifiDeviceBean, BaseViewHolder>(layoutResId) {
    public override fun convert(holder: BaseViewHolder, item: DreameWifiDeviceBean) {
        val iv_device = holder.getView<ImageView>(R.id.iv_device)
        ImageLoader.getInstance().loadImage(context, item.product_pic_url, R.drawable.icon_robot_placeholder, iv_device)

        // Wi-Fi name with the model prefix removed is appended to the device name
        val productModel = item.product_model?.replace(".", "-")
        // Example: model a.b.c becomes a-b-c, so Wi-Fi name a-b-c_1234 leaves _1234. Every
        // occurrence of the model string is removed, not only a leading one. With no model or no
        // Wi-Fi name, the suffix is empty.
        val extent = productModel?.let { item.wifiName?.replace(it, "") } ?: ""
        // A null name contributes nothing, so the row may show only the suffix.
        val name = (item.name ?: "") + extent
        holder.setText(R.id.tv_device_name, name)

        val cb_switch = holder.getView<CheckBox>(R.id.cb_switch)
        // Set on every bind so a recycled row does not keep the previous item's checked state.
        cb_switch.isChecked = item.isSelect
    }
}
