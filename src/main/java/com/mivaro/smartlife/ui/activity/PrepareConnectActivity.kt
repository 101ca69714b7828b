/*
 * Shows a device-connection preparation screen that may play a help video and starts the
 * connection flow on request. initView copies the product extras into the fields, wires the
 * buttons and launches an IO coroutine that fetches a per-model JSON config. If that config has a
 * non-empty "video", showVideo runs on the main thread and shows the player with a cover image.
 * orientationUtils is created in initView and then used by the fullscreen callbacks and onDestroy.
 * The lifecycle overrides pause, resume and release the player, and startConnectFlow forwards the
 * stored fields to the next screens.
 */
package com.mivaro.smartlife.ui.activity

import android.content.Intent
import android.dreame.module.upgrade.HttpManager
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivaro.smartlife.databinding.ActivityPrepareConnectBinding
import com.mivaro.smartlife.util.AccountStateUtils
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import okhttp3.Request
import org.json.JSONObject

class PrepareConnectActivity : BaseActivity<ActivityPrepareConnectBinding>() {

    /**
     * These fields are filled in initView from intent extras, defaulting to "" or 0 when an extra
     * is missing, and startConnectFlow forwards them unchanged.
     */
    var productId = ""
    var productModel = ""
    var productPicUrl = ""
    var deviceWifiName = ""
    var scType = ""
    var deviceOrigin = 0

    //外部的辅助类，将GSYVideoPlayer绑定
    lateinit var orientationUtils: OrientationUtils

    override fun initObservers() {
    }

    override fun initView() {
        productId = intent.getStringExtra("product_id") ?: ""
        productModel = intent.getStringExtra("product_model") ?: ""
        productPicUrl = intent.getStringExtra("product_pic_url") ?: ""
        deviceWifiName = intent.getStringExtra("device_wifi_name") ?: ""
        scType = intent.getStringExtra("device_scType") ?: ""
        deviceOrigin = intent.getIntExtra("device_origin", 0)

        // When "formHelp" is true the start button is hidden, so the screen can only be viewed and
        // cannot start the connection flow.
        val formPreview = intent.getBooleanExtra("formHelp", false)
        binding.btnStartConnect.visibility = if (formPreview) View.GONE else View.VISIBLE
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.ButtonClickListener {
            override fun onBackClick() {
                finish()
            }

            override fun onFirstButtonClick() {
            }

            override fun onSecondButtonClick() {
            }
        })
        binding.btnStartConnect.setOnClickListener {
            startConnectFlow()
        }

        // orientationUtils is lateinit and is created only here, so the player callbacks and
        // onDestroy depend on initView having run first.
        orientationUtils = OrientationUtils(this, binding.gsyVv)
        binding.gsyVv.backButton.visibility = View.GONE
        // Entering the window fullscreen triggers onEnterFullscreen, which showVideo routes to
        // orientationUtils.resolveByClick.
        binding.gsyVv.fullscreenButton.setOnClickListener {
            binding.gsyVv.startWindowFullscreen(this, true, true)
        }
        //配网视频
        lifecycleScope.launch(Dispatchers.IO) {
            // Appending the current time as a query parameter makes every request URL different,
            // and productModel selects which config file is fetched.
            val request = Request.Builder()
                .url("https://files.example/product-assets/app/${productModel}/confignet.json?${System.currentTimeMillis()}")
                .method("GET", null)
                .build()
            // The outer catch covers network failures, and in that case showVideo is never called.
            try {
                val client = HttpManager.getInstance(this@PrepareConnectActivity).getClient()
                val response = client.newCall(request).execute()
                // Non-successful responses are skipped without any message.
                if (response.isSuccessful) {
                    try {
                        // The inner catch covers body reading and JSON parsing errors, such as a
                        // body that is not valid JSON.
                        val json = response.body!!.string()
                        if (json.isNotEmpty()) {
                            val jsonObject = JSONObject(json)
                            // optString returns "" for a missing key, so a config without "image"
                            // falls through to the video-frame cover in showVideo.
                            val image = jsonObject.optString("image", "")
                            val video = jsonObject.optString("video", "")
                            if (video.isNotEmpty()) {
                                // The coroutine runs on Dispatchers.IO, so the view changes are
                                // posted to the main thread.
                                runOnUiThread {
                                    showVideo(video, image)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun showVideo(video: String, image: String) {
        // In limited mode the method returns before llVideo is made visible, so no player is set
        // up.
        if (AccountStateUtils.isLimitedMode()) {
            return
        }
        binding.llVideo.visibility = View.VISIBLE
        // Fullscreen entry rotates through orientationUtils, and leaving fullscreen calls
        // backToProtVideo.
        binding.gsyVv.setVideoAllCallBack(object : GSYSampleCallBack() {

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                orientationUtils.resolveByClick()
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                orientationUtils.backToProtVideo()
            }
        })
        binding.gsyVv.setUp(video, false, null)
        val coverImg = ImageView(this)
        // Glide's frame() takes microseconds, so 1000000 picks the frame one second into the video
        // as the cover.
        if (image.isNullOrEmpty()) {
            // No cover image: use a frame of the video instead
            Glide.with(this)
                .setDefaultRequestOptions(
                    RequestOptions().frame(1000000).centerCrop()
                )
                .load(video)
                .into(coverImg);
        } else {
            Glide.with(this)
                .setDefaultRequestOptions(
                    RequestOptions().centerCrop()
                )
                .load(image)
                .into(coverImg);
        }

        //设置封面
        binding.gsyVv.setThumbImageView(coverImg);
    }

    override fun parseIntentExtras() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before the orientation listener, and both depend on initView
        // having created them.
        binding.gsyVv.release()
        orientationUtils.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses when the screen leaves the foreground, and onResume resumes it only if
        // the player was in a playing state.
        binding.gsyVv.onVideoPause()
    }


    override fun onResume() {
        super.onResume()
        if (binding.gsyVv.isInPlayingState) {
            binding.gsyVv.onVideoResume()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The description screen always receives the same six extras that this activity received.
     */
    private fun startConnectFlow() {
        val connectIntent: Intent = Intent(
            this,
            ProductConnectDescriptionActivity::class.java
        )
            .putExtra("product_id", productId)
            .putExtra("product_model", productModel)
            .putExtra("product_pic_url", productPicUrl)
            .putExtra("device_origin", deviceOrigin)
            .putExtra("device_wifi_name", deviceWifiName)
            .putExtra("device_scType", scType)
        // When deviceOrigin is 1, startActivities stacks both screens with the password screen on
        // top, so pressing back from it lands on the description screen.
        if (deviceOrigin == 1) {
            val pwdIntent: Intent = Intent(
                this,
                InputWiFiPwdActivity::class.java
            )
                .putExtra("product_id", productId)
                .putExtra("product_model", productModel)
                .putExtra("product_pic_url", productPicUrl)
                .putExtra("device_origin", deviceOrigin)
                .putExtra("device_wifi_name", deviceWifiName)
                .putExtra("device_scType", scType)
            startActivities(arrayOf(connectIntent, pwdIntent))
        } else {
            startActivity(connectIntent)
        }
    }
}
