/*
 * Shows a title-less dialog offering two ways to share one media object. The two share buttons
 * pass the same media and title to the share callback, differing only in a type code of 0 or 1.
 * Every button logs the click with EventPackHelper and then dismisses.
 */
package com.mivaro.sdk.share.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.sdk.countly.EventPackHelper
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.media.BaseMediaObject

class DouYinTypeChooseDialog(
    activity: Activity,
    private val media: BaseMediaObject,
    private val title: String,
    private val share: (BaseMediaObject, Int, String) -> Unit,
    private val onDismiss: () -> Unit
) : Dialog(activity) {
    init {

        // 无title
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_douyin_choose)

        val dialogClose = findViewById<ImageView>(R.id.dialog_close)
        val postToDouyin = findViewById<TextView>(R.id.post_to_douyin)
        val shareWithFriend = findViewById<TextView>(R.id.share_with_friends)

        dialogClose.setOnClickListener {
            EventPackHelper.onViewClick("com/mivaro/sdk/share/dialog/DouYinTypeChooseDialog", it)
            dismiss()
        }
        postToDouyin.setOnClickListener {
            EventPackHelper.onViewClick("com/mivaro/sdk/share/dialog/DouYinTypeChooseDialog", it)
            // Posting sends type code 0 and the friends button sends 1, so the callback tells the
            // two paths apart only by that number.
            share(media, 0, title)
            dismiss()
        }
        shareWithFriend.setOnClickListener {
            EventPackHelper.onViewClick("com/mivaro/sdk/share/dialog/DouYinTypeChooseDialog", it)
            share(media, 1, title)
            dismiss()
        }
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun dismiss() {
        // Every button ends in dismiss, so onDismiss runs after the share callback has returned,
        // once for each dismiss call.
        super.dismiss()
        onDismiss.invoke()
    }
}
