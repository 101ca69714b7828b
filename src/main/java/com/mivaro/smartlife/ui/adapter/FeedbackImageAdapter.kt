/*
 * Binds each FeedbackImageItem to an item_image_show row by loading its imageUrl into the iv_pic
 * view through the shared ImageLoader, with shape_palceholder shown until the image arrives.
 */
package com.mivaro.smartlife.ui.adapter

import android.dreame.module.image.ImageLoader
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R

class FeedbackImageAdapter: BaseQuickAdapter<FeedbackImageItem, BaseViewHolder>(R.layout.item_image_show) {

    override fun convert(holder: BaseViewHolder, item: FeedbackImageItem) {
        val iv = holder.getView<ImageView>(R.id.iv_pic)
        ImageLoader.getInstance().loadImage(context,item.imageUrl, R.drawable.shape_palceholder,iv)
    }
}
