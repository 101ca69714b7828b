package com.mivaro.smartlife.ui2.share.dialog

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.dreame.module.bean.BaseHttpResult
import android.dreame.module.event.MessageEvent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.DialogBottomShareMessageDetailBinding
import com.mivaro.smartlife.databinding.DialogBottomShareMessageDetailLandBinding
import com.mivaro.smartlife.viewmodel.ShareMessageViewModel
import org.greenrobot.eventbus.EventBus

/**
 * One share invitation at the bottom of the screen (its landscape layout in landscape): the device's
 * icon and name, the message, and decline (left) and accept (right). An invitation from a device
 * is answered by device, model and owner; one from a message by its id, which comes in [did]. The
 * reply goes through [ShareMessageViewModel]; its result is shown as a toast, then the dialog
 * closes and posts event 288, as the share message detail does.
 */
class BottomShareMessageDialog(
    activity: Activity,
    private val fromDevice: Boolean,
    title: String?,
    content: String?,
    btnTextLeft: String?,
    btnTextRight: String?,
    txtName: String?,
    ivIcon: Int?,
    private val did: String?,
    private val model: String?,
    private val ownerId: String?,
) : Dialog(activity) {

    /**
     * Made directly from the application rather than through a provider, so it lives exactly as
     * long as this dialog.
     */
    private val viewModel = ShareMessageViewModel(activity.application)

    /**
     * Runs once per reply result. These four codes show the invitation as no longer valid, and any
     * other failure shows a server error. Whatever the result, the dialog then posts event 288 and
     * closes.
     */
    private val replyObserver = Observer<BaseHttpResult<*>> { result ->
        if (result.isSuccess) {
            ToastUtils.show(context.getString(R.string.operate_success))
        } else {
            when (result.code) {
                60000, 60400, 60900, 60901 -> ToastUtils.show(context.getString(R.string.share_msg_already_invalid))
                else -> ToastUtils.show(context.getString(R.string.toast_server_error))
            }
        }
        EventBus.getDefault().post(MessageEvent<Any>(288))
        dismiss()
    }

    init {
        // The layout is chosen once, when the dialog is built, from the orientation at that
        // moment.
        val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val root: View
        val ivCancel: ImageView
        val ivDeviceIcon: ImageView
        val tvAccept: TextView
        val tvReject: TextView
        val tvDeviceName: TextView
        val tvMessageContent: TextView
        // Both bindings expose the same views, so everything below works the same on either
        // layout.
        if (landscape) {
            val binding = DialogBottomShareMessageDetailLandBinding.inflate(layoutInflater)
            root = binding.root
            ivCancel = binding.ivCancel
            ivDeviceIcon = binding.ivDeviceIcon
            tvAccept = binding.tvAccept
            tvReject = binding.tvReject
            tvDeviceName = binding.tvDeviceName
            tvMessageContent = binding.tvMessageContent
        } else {
            val binding = DialogBottomShareMessageDetailBinding.inflate(layoutInflater)
            root = binding.root
            ivCancel = binding.ivCancel
            ivDeviceIcon = binding.ivDeviceIcon
            tvAccept = binding.tvAccept
            tvReject = binding.tvReject
            tvDeviceName = binding.tvDeviceName
            tvMessageContent = binding.tvMessageContent
        }
        setContentView(root)
        // Sits at the bottom of the screen, full width, as tall as its content.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        tvDeviceName.text = txtName
        // The layout has no title line: the title stands in for a missing message.
        tvMessageContent.text = if (content.isNullOrEmpty()) title else content
        // A null or empty button text falls back to the reject and accept strings.
        tvReject.text = if (btnTextLeft.isNullOrEmpty()) context.getString(R.string.reject) else btnTextLeft
        tvAccept.text = if (btnTextRight.isNullOrEmpty()) context.getString(R.string.accept) else btnTextRight
        // A null icon shows the robot placeholder.
        ivDeviceIcon.setImageResource(ivIcon ?: R.drawable.icon_robot_placeholder)

        // Cancel closes without sending any reply.
        ivCancel.setOnClickListener { dismiss() }
        tvAccept.setOnClickListener { reply(true) }
        tvReject.setOnClickListener { reply(false) }

        // A Dialog has no lifecycle owner, so the observer is added forever and removed on
        // dismiss. A dialog keeps one dismiss listener, so a caller setting its own would leave
        // the observer attached.
        viewModel.replyResult.observeForever(replyObserver)
        setOnDismissListener { viewModel.replyResult.removeObserver(replyObserver) }
    }

    /**
     * From a device, the reply carries the device, model and owner. Otherwise it marks the message
     * read, then replies by id, both with did.
     */
    private fun reply(accept: Boolean) {
        if (fromDevice) {
            viewModel.replyShareRequest(did, accept, model, ownerId)
        } else {
            viewModel.markMessagesRead(did)
            viewModel.replyShareRequestById(did, accept)
        }
    }
}
