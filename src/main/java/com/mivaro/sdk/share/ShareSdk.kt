/*
 * Wraps one share library behind a singleton: the user picks video, web, text or image content,
 * and the platform either comes from a share panel or is named directly. `initSdk` must run first.
 * It stores the application context, creates a `share-tmps` folder under the external files
 * directory, and initialises `ShareApi` once. Panel overloads build a media object and send it
 * through `createShareAction(...).withMedia(...).open()`. Direct overloads pass it to
 * `ShareApi.instance.share` with their own listener. Every listener turns library events into the
 * caller's `onResult` and `onFinish(platform, canceled, failed, err)`. The support flags sit in
 * the shared `defaultConfig` and are changed in place by `changeConfig` and `resetConfig`.
 */
package com.mivaro.sdk.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.data.ShareSupportConfig
import com.mivaro.sdk.share.data.defaultConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.ShareImage
import com.mivaro.sdk.share.media.TextMedia
import com.mivaro.sdk.share.media.VideoMedia
import com.mivaro.sdk.share.media.WebMedia
import java.io.File

/**
 * The object keeps a Context in a static field. `initSdk` stores `context.applicationContext`
 * there, not the Context it was given.
 */
@SuppressLint("StaticFieldLeak")
object ShareSdk {

    /**
     * This is written on every `initSdk` call, even after setup has run. Because it is lateinit,
     * reading it before the first `initSdk` throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var applicationContext: Context
    /**
     * Receives (platform value, media type code) from `reportShareEvent`. It stays null, so
     * nothing is reported, until `setShareEventReport` gives it a value.
     */
    private var shareEventReportCallback: ((Int, Int) -> Unit)? = null

    private const val TAG: String = "ShareSdk"
    /**
     * Set only after `ShareApi.initShareApi` returns. If that call throws, the flag stays false
     * and a later `initSdk` runs the whole setup again.
     */
    private var isSDKInited = false
    /**
     * Empty until `initSdk` runs, then `<external files dir>/share-tmps`. Only this object can
     * write it.
     */
    var mTargetDir: String = ""
        private set;

    /**
     * 改变分享 各种可分享平台 配置
     * @param shareConfig 分享配置
     */

    fun changeConfig(shareConfig: ShareSupportConfig) {
        // Copies each flag onto the shared `defaultConfig` instance rather than swapping in
        // `shareConfig`. Any code holding that reference sees the new values, including the
        // `initSdk` overloads that pass `defaultConfig`.
        defaultConfig.isQQSuppport = shareConfig.isQQSuppport
        defaultConfig.isWBSuppport = shareConfig.isWBSuppport
        defaultConfig.isWXSuppport = shareConfig.isWXSuppport
        defaultConfig.isFeishuSuppport = shareConfig.isFeishuSuppport
        defaultConfig.isRedBookSuppport = shareConfig.isRedBookSuppport
        defaultConfig.isDouYinSuppport = shareConfig.isDouYinSuppport

        defaultConfig.isDouYinFriendSuppport = shareConfig.isDouYinFriendSuppport

        defaultConfig.isDownloadSuppport = shareConfig.isDownloadSuppport
        defaultConfig.isCopyLinkSuppport = shareConfig.isCopyLinkSuppport

    }


    /**
     * 检查对应的平台是否安装
     */
    fun checkSupportedPlatforms(
        context: Context,
        platforms: List<String>
    ): List<String> {

        // Keeps the caller's strings in input order, duplicates included. A string is dropped only
        // when it maps to a checked platform whose install check does not return true. The `==
        // true` test also treats a null answer as not installed. For example, a WEIXIN target plus
        // a target outside these cases, with WeChat absent, returns just the second string.
        return platforms.mapNotNull { platform ->
            when (ShareMedia.fromTarget(platform)) {
                ShareMedia.WEIXIN, ShareMedia.WEIXIN_CIRCLE -> {
                    if (ShareApi.instance.isWXAppInstalled(context) == true) {
                        return@mapNotNull platform
                    }
                    return@mapNotNull null
                }

                ShareMedia.QQ, ShareMedia.QZONE -> {
                    if (ShareApi.instance.isQQInstalled(context) == true) {
                        return@mapNotNull platform
                    }
                    return@mapNotNull null
                }

                ShareMedia.SINA -> {
                    if (ShareApi.instance.isWBAppInstalled(context) == true) {
                        return@mapNotNull platform
                    }
                    return@mapNotNull null
                }

                ShareMedia.DOUYIN, ShareMedia.DOUYIN_FRIEND -> {
                    if (ShareApi.instance.isDouYinInstalled(context) == true) {
                        return@mapNotNull platform
                    }
                    return@mapNotNull null
                }

                ShareMedia.REDBOOK -> {
                    if (ShareApi.instance.isRedBookInstalled(context) == true) {
                        return@mapNotNull platform
                    }
                    return@mapNotNull null
                }

                else -> {
                    // Any target not matched above passes through with no install check, whatever
                    // `fromTarget` returned for it.
                    return@mapNotNull platform
                }
            }
        }
    }

    /**
     * Runs the full `initSdk` with the shared `defaultConfig` and debug off.
     */
    fun initSdk(context: Context) {
        initSdk(context, defaultConfig, false)
    }

    fun initSdk(
        context: Context, debug: Boolean
    ) {
        initSdk(context, defaultConfig, debug)
    }


    /**
     * Builds the pair for the report callback from the enum's `value` and a type code picked by
     * media class. A `WebMedia` shared to a platform whose value is 5 reports (5, 3). Media of any
     * other class reports type 0.
     */
    internal fun reportShareEvent(shareMedia: ShareMedia, media: BaseMediaObject) {
        val pluginAppId = shareMedia.value
        // 媒体类型：1 图片，2 文本，3 网页，4 视频，其他 0
        val info = when (media) {
            is ImageMedia -> 1
            is TextMedia -> 2
            is WebMedia -> 3
            is VideoMedia -> 4
            else -> 0
        }

        shareEventReportCallback?.invoke(pluginAppId, info)
    }

    /**
     * Unlike `changeConfig`, this ignores any input. It sets every flag to false except WeChat,
     * which becomes true.
     */
    fun resetConfig() {
        defaultConfig.isQQSuppport = false
        defaultConfig.isWBSuppport = false
        defaultConfig.isWXSuppport = true
        defaultConfig.isFeishuSuppport = false
        defaultConfig.isRedBookSuppport = false
        defaultConfig.isDouYinSuppport = false

        defaultConfig.isDouYinFriendSuppport = false

        defaultConfig.isDownloadSuppport = false
        defaultConfig.isCopyLinkSuppport = false

    }

    /**
     * Only the context is refreshed on repeat calls. The folder, `mTargetDir` and `ShareApi` setup
     * happen once, so a later call's `shareConfig` and `debug` have no effect.
     */
    fun initSdk(context: Context, shareConfig: ShareConfig, debug: Boolean) {
        applicationContext = context.applicationContext

        if (isSDKInited) {
            return
        }
        val targetDir: String =
            StringBuilder().append(
                applicationContext.getExternalFilesDir(
                    ""
                )?.path
            )
                .append(File.separator)
                .append("share-tmps").toString()
        // The result of `mkdirs` is not checked. `mTargetDir` below is set whether or not the
        // folder now exists.
        val file = File(targetDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        mTargetDir = targetDir
        // This runs after `mTargetDir` is set, so `ShareApi` setup can already read the folder
        // path through `ShareSdk.mTargetDir`.
        ShareApi.instance.initShareApi(applicationContext, shareConfig, debug)
        isSDKInited = true
    }


    /**
     * Opens the share panel for a video file. The title goes on the media object and, when it is
     * non-empty, also on the action.
     */
    fun shareVideo(
        activity: Activity,
        title: String?,
        videoPath: String,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = VideoMedia(videoPath).apply {
            this.title = title
        }
        createShareAction(activity, onResult, onFinish).withMedia(media).apply {
            if (!TextUtils.isEmpty(title)) {
                // `TextUtils.isEmpty` returns true for null, so `title` is non-null whenever this
                // line runs.
                withTitle(title!!)
            }
        }.open()
    }

    /**
     * Panel share of a link whose thumbnail comes from a drawable resource. A null title or
     * description leaves the `WebMedia` default for that field.
     */
    fun shareWeb(
        activity: Activity,
        title: String?,
        desc: String?,
        url: String,
        thumbResId: Int,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = WebMedia(url).apply {
            if (title != null) {
                titleText = title
            }
            if (desc != null) {
                descText = desc
            }

            thumb = ShareImage(activity, thumbResId)
        }
        createShareAction(activity, onResult, onFinish).withMedia(media).open()
    }

    /**
     * Shares straight to the given platform, skipping the panel; the title is required here
     * because it is also passed to the share call.
     */
    fun shareWeb(
        activity: Activity,
        title: String,
        desc: String?,
        url: String,
        thumbResId: Int,
        shareMedia: ShareMedia,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = WebMedia(url).apply {
            titleText = title
            if (desc != null) {
                descText = desc
            }

            thumb = ShareImage(activity, thumbResId)
        }

        // Skips the panel: `doShareMedia` sends the media straight to the requested platform, with
        // the title passed along.
        doShareMedia(activity, media, shareMedia, title, onResult, onFinish)
    }

    /**
     * Same as the resource-thumbnail panel share, but the thumbnail is loaded from a URL.
     */
    fun shareWeb(
        activity: Activity,
        title: String?,
        desc: String?,
        url: String,
        thumbUrl: String,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = WebMedia(url).apply {
            if (title != null) {
                titleText = title
            }
            if (desc != null) {
                descText = desc
            }

            thumb = ShareImage(activity, thumbUrl)
        }
        createShareAction(activity, onResult, onFinish).withMedia(media).open()
    }

    /**
     * Direct-share version with a URL thumbnail. The title is non-null here because it is also
     * passed to the share call.
     */
    fun shareWeb(
        activity: Activity,
        title: String,
        desc: String?,
        url: String,
        thumbUrl: String,
        shareMedia: ShareMedia,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = WebMedia(url).apply {
            titleText = title
            if (desc != null) {
                descText = desc
            }

            thumb = ShareImage(activity, thumbUrl)
        }

        doShareMedia(
            activity,
            media,
            shareMedia,
            title,
            onResult,
            onFinish
        )
    }

    /**
     * Panel share with the thumbnail read from a local file.
     */
    fun shareWeb(
        activity: Activity,
        title: String?,
        desc: String?,
        url: String,
        thumbPath: File,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = WebMedia(url).apply {
            if (title != null) {
                titleText = title
            }
            if (desc != null) {
                descText = desc
            }

            thumb = ShareImage(activity, thumbPath)
        }
        createShareAction(activity, onResult, onFinish).withMedia(media).open()

    }

    /**
     * Direct share with a file thumbnail, sent through `doShareMedia` like the other direct web
     * shares.
     */
    fun shareWeb(
        activity: Activity,
        title: String,
        desc: String?,
        url: String,
        thumbPath: File,
        shareMedia: ShareMedia,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = WebMedia(url).apply {
            titleText = title
            if (desc != null) {
                descText = desc
            }

            thumb = ShareImage(activity, thumbPath)
        }

        doShareMedia(activity, media, shareMedia, title, onResult, onFinish)

    }

    /**
     * Opens the panel for plain text. No title is set on the action.
     */
    fun shareText(
        activity: Activity,
        content: String,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = TextMedia(content)
        createShareAction(activity, onResult, onFinish).withMedia(media).open()
    }

    /**
     * Shares text straight to one platform. The content string is passed both as the media and as
     * the title argument. Because the defaulted `shareMedia` comes before the required `content`,
     * a caller leaving `shareMedia` out must name `content`.
     */
    fun shareText(
        activity: Activity,
        shareMedia: ShareMedia = ShareMedia.WEIXIN,
        content: String,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = TextMedia(content)
        ShareApi.instance.share(
            activity,
            media,
            shareMedia,
            content,
            object : ShareListener {
                override fun onResult(platform: ShareMedia) {
                    Log.d(TAG, "onResult: $platform")
                    onResult?.invoke(platform)
                }

                override fun onStart(platform: ShareMedia) {
                    Log.d(TAG, "onStart:  $platform")
                }

                override fun onCancel(platform: ShareMedia) {
                    // A cancel reports canceled = true and failed = false, with an empty string
                    // rather than null as the error.
                    onFinish?.invoke(platform, true, false, "")
                    Log.d(TAG, "onCancel: $platform")
                }

                override fun onError(platform: ShareMedia, t: Throwable, canRetry: Boolean) {
                    Log.d(TAG, "onError: $platform")
                    // Any error reports failed = true.
                    onFinish?.invoke(platform, false, true, t.message)
                }
            }
        )
    }

    /**
     * Panel share of an image at a URL. The image is carried in the `ImageMedia` thumb field.
     */
    fun shareImage(
        activity: Activity,
        imageUrl: String,
        title: String?,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = ImageMedia().apply {
            thumb = ShareImage(activity, imageUrl)
        }

        createShareAction(activity, onResult, onFinish).withMedia(media).apply {
            if (!TextUtils.isEmpty(title)) {
                withTitle(title!!)
            }
        }.open()
    }

    /**
     * Direct share to the given platform; title is required because it goes to the share call.
     */
    fun shareImage(
        activity: Activity,
        imageUrl: String,
        title: String,
        shareMedia: ShareMedia,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = ImageMedia().apply {
            thumb = ShareImage(activity, imageUrl)
        }

        ShareApi.instance.share(
            activity,
            media,
            shareMedia,
            title,
            object : ShareListener {
                override fun onResult(platform: ShareMedia) {
                    Log.d(TAG, "onResult: $platform")
                    onResult?.invoke(platform)
                }

                override fun onStart(platform: ShareMedia) {
                    Log.d(TAG, "onStart:  $platform")
                }

                override fun onCancel(platform: ShareMedia) {
                    onFinish?.invoke(platform, true, false, "")
                    Log.d(TAG, "onCancel: $platform")
                }

                override fun onError(platform: ShareMedia, t: Throwable, canRetry: Boolean) {
                    Log.d(TAG, "onError: $platform")
                    onFinish?.invoke(platform, false, true, t.message)
                }
            }
        )
    }

    /**
     * Panel share of an image read from a local file. A non-empty title is added to the action.
     */
    fun shareImage(
        activity: Activity,
        file: File,
        title: String?,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = ImageMedia().apply {
            thumb = ShareImage(activity, file)
        }
        createShareAction(activity, onResult, onFinish).withMedia(media).apply {
            if (!TextUtils.isEmpty(title)) {
                withTitle(title!!)
            }
        }.open()
    }

    /**
     * Direct share of a local image file, with the same listener mapping as the URL version.
     */
    fun shareImage(
        activity: Activity,
        file: File,
        title: String,
        shareMedia: ShareMedia,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ) {
        val media = ImageMedia().apply {
            thumb = ShareImage(activity, file)
        }
        ShareApi.instance.share(
            activity,
            media,
            shareMedia,
            title,
            object : ShareListener {
                override fun onResult(platform: ShareMedia) {
                    Log.d(TAG, "onResult: $platform")
                    onResult?.invoke(platform)
                }

                override fun onStart(platform: ShareMedia) {
                    Log.d(TAG, "onStart:  $platform")
                }

                override fun onCancel(platform: ShareMedia) {
                    onFinish?.invoke(platform, true, false, "")
                    Log.d(TAG, "onCancel: $platform")
                }

                override fun onError(platform: ShareMedia, t: Throwable, canRetry: Boolean) {
                    Log.d(TAG, "onError: $platform")
                    onFinish?.invoke(platform, false, true, t.message)
                }
            }
        )
    }

    /**
     * Passes results through to `ShareApi` unchanged. No other code here routes activity results
     * to it, so the host must call this itself.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ShareApi.instance.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passes permission results through to `ShareApi` unchanged, like `onActivityResult`.
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        ShareApi.instance.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onDestroy() {

    }


    /**
     * 释放各平台的资源
     */
    fun release() {
        // This, not `onDestroy`, is what asks `ShareApi` to free per-platform resources.
        ShareApi.instance.release()
    }

    /**
     * Returns a `ShareAction` with only its listener attached. Callers must still add media and
     * call `open()`. `onStart` is only logged. A result goes to `onResult`, and a cancel or error
     * goes to `onFinish`.
     */
    private fun createShareAction(
        activity: Activity,
        onResult: ((ShareMedia) -> Unit)? = null,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)? = null
    ): ShareAction {
        return ShareAction(activity).setCallback(object : ShareListener {
            override fun onResult(platform: ShareMedia) {
                Log.d(TAG, "onResult: $platform")
                onResult?.invoke(platform)
            }

            override fun onStart(platform: ShareMedia) {
                Log.d(TAG, "onStart:  $platform")
            }

            override fun onCancel(platform: ShareMedia) {
                onFinish?.invoke(platform, true, false, "")
                Log.d(TAG, "onCancel: $platform")

            }

            override fun onError(platform: ShareMedia, t: Throwable, canRetry: Boolean) {
                Log.d(TAG, "onError: $platform")
                onFinish?.invoke(platform, false, true, t.message)

            }
        })
    }

    /**
     * Handles direct sharing for web media only. Text and image direct shares build their own
     * listeners inline, although the mapping is the same apart from which platform an error
     * reports.
     */
    private fun doShareMedia(
        activity: Activity,
        media: WebMedia,
        shareMedia: ShareMedia,
        title: String,
        onResult: ((ShareMedia) -> Unit)?,
        onFinish: ((ShareMedia, canceled: Boolean, failed: Boolean, err: String?) -> Unit)?
    ) {
        ShareApi.instance.share(
            activity,
            media,
            shareMedia,
            title,
            object : ShareListener {
                override fun onResult(platform: ShareMedia) {
                    Log.d(TAG, "onResult: $platform")
                    onResult?.invoke(platform)
                }

                override fun onStart(platform: ShareMedia) {
                    Log.d(TAG, "onStart:  $platform")
                }

                override fun onCancel(platform: ShareMedia) {
                    onFinish?.invoke(platform, true, false, "")
                    Log.d(TAG, "onCancel: $platform")

                }

                override fun onError(platform: ShareMedia, t: Throwable, canRetry: Boolean) {
                    Log.d(TAG, "onError: $platform")
                    // 失败时回报请求分享的平台
                    onFinish?.invoke(shareMedia, false, true, t.message)

                }
            }
        )


    }


    /**
     * 设置分享事件上报回调
     */
    fun setShareEventReport(shareEventReportCallback: ((Int, Int) -> Unit)?) {
        // Replaces any earlier callback. Passing null turns off event reporting from
        // `reportShareEvent`.
        this.shareEventReportCallback = shareEventReportCallback
    }


}
