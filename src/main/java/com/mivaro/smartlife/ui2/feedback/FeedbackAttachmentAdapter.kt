/*
 * Shows each attachment path string as a thumbnail with 3 dp rounded corners, and marks non-image
 * attachments with a play icon drawn over the thumbnail.
 */
package com.mivaro.smartlife.ui2.feedback

import android.dreame.module.image.ImageLoader
import android.dreame.module.util.DensityUtils
import android.dreame.module.util.UrlUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R

class FeedbackAttachmentAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_attachment) {

    /**
     * A path counts as an image when the MIME type UrlUtils derives from it contains "image" in
     * any letter case; anything else gets the play icon.
     */
    private fun isImage(path: String): Boolean {
        val type = UrlUtils.getMimeType(path)
        return type.contains("image", ignoreCase = true)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val photoView = holder.getView<ImageView>(R.id.iv_photo)
        val playView = holder.getView<ImageView>(R.id.iv_play)

        if (isImage(item)) {
            playView.visibility = View.GONE
        } else {
            playView.visibility = View.VISIBLE
        }

        // The path is passed to the loader unchanged for both images and non-images.
        ImageLoader.getInstance().loadRoundedImage(context, item, R.drawable.shape_palceholder, DensityUtils.dp2px(context, 3.0f), photoView)
    }


}
