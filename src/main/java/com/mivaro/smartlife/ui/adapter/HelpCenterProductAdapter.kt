/*
 * Shows each ProductListContent in the help-center product list as a row with its displayName as
 * text and the image taken from its popup's imageUrl.
 */
package com.mivaro.smartlife.ui.adapter

import android.dreame.module.bean.ProductListContent
import android.dreame.module.util.DisplayUtils
import android.dreame.module.image.ImageLoader
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R

class HelpCenterProductAdapter: BaseQuickAdapter<ProductListContent, BaseViewHolder>(R.layout.item_help_center_product) {

    override fun convert(holder: BaseViewHolder, item: ProductListContent) {
        holder.setText(R.id.tv_name, item.displayName)
        val iv = holder.getView<ImageView>(R.id.iv_device)
        // The corner radius of 4 dp is converted to pixels for the current screen, and
        // icon_robot_placeholder shows while the image loads.
        ImageLoader.getInstance().loadRoundedImage(context, item.popup.imageUrl, R.drawable.icon_robot_placeholder, DisplayUtils.dp2px(4), iv)
    }
}
