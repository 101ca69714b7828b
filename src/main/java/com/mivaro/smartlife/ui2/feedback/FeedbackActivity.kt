/*
 * Builds a feedback ticket from the form and hands it to FeedbackViewModel as one SubmitFeedback
 * action. parseIntent stores the type and device extras that initView uses to fill the header,
 * while the subject, email and source extras are read from the intent where they are needed.
 * Picked media goes from pickMedia through onActivityResult and copyPickedMedia into the
 * attachment adapter, whose paths go into the action on submit. The view model's loading state
 * drives the loading dialog, and its Close effect ends the screen with RESULT_OK;
 * AddCommentActivity also uses the companion's picker and copy helpers.
 */
package com.mivaro.smartlife.ui2.feedback

import android.app.Activity
import android.content.Intent
import android.dreame.module.image.ImageLoader
import android.dreame.module.manager.AccountManager
import android.dreame.module.ui.preview.ImageAndVideoPreviewActivity
import android.dreame.module.util.DensityUtils
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityFeedbackBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.util.AppInfoUtils
import com.mivaro.smartlife.widget.CommonTitleView
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState
import java.io.File

/**
 * The new-ticket screen. Extras as the feedback home passes them: "type" (0 app, 1 device, 2 other),
 * and for a device "model", "did", "bindDomain", "deviceName", "devicePic"; contact support adds
 * "subject", "email" and "source". Pictures and videos are picked with the system picker and copied
 * into the cache; the view model uploads them with the ticket.
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    private val viewModel: FeedbackViewModel by viewModels()
    private lateinit var attachmentAdapter: FeedbackSelectAttachmentAdapter
    /**
     * Defaults to 2 when the caller passes no type. Only 1 shows the device header; 0 shows the
     * app label and any other value the other label.
     */
    private var type = 2
    private var model: String? = null
    private var deviceName: String? = null
    private var devicePic: String? = null

    override fun parseIntent() {
        type = intent.getIntExtra("type", 2)
        model = intent.getStringExtra("model")
        deviceName = intent.getStringExtra("deviceName")
        devicePic = intent.getStringExtra("devicePic")
    }

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onLeftClick() {
                finish()
            }
        })
        if (type == 1) {
            binding.feedbackTypeText.visibility = View.GONE
            binding.feedbackDeviceTypeLayout.visibility = View.VISIBLE
            // The corner radius is 3dp converted to pixels for this screen's density, with the
            // robot placeholder given for the picture.
            ImageLoader.getInstance().loadRoundedImage(this, devicePic, R.drawable.icon_robot_placeholder,
                DensityUtils.dp2px(this, 3f), binding.deviceImage)
            binding.deviceText.text = deviceName
        } else {
            binding.feedbackDeviceTypeLayout.visibility = View.GONE
            binding.feedbackTypeText.text = getString(if (type == 0) R.string.app_feedback else R.string.other_feedback)
        }
        // These prefill the form only when the caller passes them; absent extras leave the fields
        // empty.
        intent.getStringExtra("subject")?.let { binding.titleEdit.setText(it) }
        intent.getStringExtra("email")?.let { binding.contactEdit.setText(it) }
        attachmentAdapter = FeedbackSelectAttachmentAdapter(this, ArrayList(), ArrayList())
        attachmentAdapter.setOnAddClickListener { pickMedia(this, REQUEST_PICK) }
        attachmentAdapter.setOnDeleteClickListener { attachmentAdapter.removeMedia(it) }
        attachmentAdapter.setOnPhotoClickListener {
            // The list is images followed by videos, and the clicked position is used as an index
            // into that joined list.
            val all = ArrayList(attachmentAdapter.getImagePaths() + attachmentAdapter.getVideoPaths())
            ImageAndVideoPreviewActivity.startAtPosition(this, all, it)
        }
        binding.photoList.layoutManager = GridLayoutManager(this, 4)
        binding.photoList.adapter = attachmentAdapter
        binding.sendWithLogCheckBox.setOnClickListener { binding.sendWithLogCheckBox.toggle() }
        binding.submitButton.setOnShakeProofClickListener { submit() }
    }

    private fun submit() {
        // Only emptiness is checked, so text made only of spaces still goes through.
        val content = binding.contentEdit.text.toString()
        if (content.isEmpty()) {
            ToastUtils.show(getString(R.string.feedback_content_not_empty))
            return
        }
        val user = AccountManager.userInfo
        // For email, the contact field wins; an empty field is swapped for the account's email by
        // ifEmpty, and the elvis covers a null text. Title is the field as typed and may be empty,
        // source defaults to "app", and images and videos travel together in imageUrls as local
        // paths.
        viewModel.dispatchAction(
            FeedbackAction.SubmitFeedback(
                type = type,
                title = binding.titleEdit.text?.toString(),
                name = user?.name,
                email = binding.contactEdit.text?.toString()?.ifEmpty { user?.email } ?: user?.email,
                phone = user?.phone,
                source = intent.getStringExtra("source") ?: "app",
                description = content,
                deviceModel = model,
                firmwareVersion = null,
                appVersion = AppInfoUtils.getVersionName(this),
                hasLog = binding.sendWithLogCheckBox.isChecked,
                imageUrls = attachmentAdapter.getImagePaths() + attachmentAdapter.getVideoPaths(),
                logFiles = emptyList(),
                attachments = emptyList(),
            )
        )
    }

    override fun observeData() {
        // Only isLoading is observed, so the dialog follows each submit's start and end.
        viewModel.uiStates.observeState(this, FeedbackUiState::isLoading) {
            if (it) showLoading() else hideLoading()
        }
        viewModel.uiEvents.observeEvent(this) {
            when (it) {
                is FeedbackEffect.Toast -> ToastUtils.show(it.message)
                FeedbackEffect.Close -> {
                    // Only this path sets RESULT_OK; leaving with back gives the caller
                    // RESULT_CANCELED.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick adds nothing. The copy runs here, and its path, or null when the item
        // couldn't be read, goes to the adapter.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            attachmentAdapter.addMedia(copyPickedMedia(this, data?.data))
        }
    }

    companion object {
        /**
         * AddCommentActivity matches its picker results on this same code.
         */
        const val REQUEST_PICK = 0x31

        /** Opens the system picker for one picture or video. */
        @Suppress("DEPRECATION")
        fun pickMedia(activity: Activity, requestCode: Int) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            activity.startActivityForResult(intent, requestCode)
        }

        /** Copies a picked item into the cache (feedback/), keeping its type's extension; null when it can't be read. */
        fun copyPickedMedia(activity: Activity, uri: Uri?): String? {
            uri ?: return null
            // The extension comes from the content resolver's MIME type, e.g. image/jpeg gives
            // jpg. Failing that, it is the text after the last dot of the URI's last segment, or
            // empty when there is no dot.
            val ext = activity.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                ?: uri.lastPathSegment?.substringAfterLast('.', "")
            val dir = File(activity.cacheDir, "feedback").apply { mkdirs() }
            // nanoTime keeps names apart, so picking the same item twice makes two files.
            val file = File(dir, "${System.nanoTime()}.${ext ?: ""}")
            return try {
                // A null stream returns null before any file is written, and any exception during
                // the copy also gives null.
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                } ?: return null
                file.absolutePath
            } catch (e: Exception) {
                null
            }
        }
    }
}
