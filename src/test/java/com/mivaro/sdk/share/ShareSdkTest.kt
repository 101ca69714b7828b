/*
 * These Robolectric tests cover the share board and the ShareSdk and ShareApi helpers, using a
 * bare Activity as host. ShareSdk.changeConfig sets which platform rows the board shows.
 * ShareAction.open shows the board as a PopupWindow, which the tests fetch through the shadow
 * application's latestPopupWindow and then click rows on. Results come back through a
 * ShareListener or an onFinish lambda. Covered cases: copy link copies the web address and closes
 * the board, unsupported rows are hidden, a platform whose app is absent leaves the board open,
 * plain text sent to copy link reports "type error", web and image shares with a title open the
 * board, and a DingTalk share that cannot start is reported as failed.
 */
package com.mivaro.sdk.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.mivaro.sdk.share.data.ShareSupportConfig
import com.mivaro.sdk.share.media.WebMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareSdkTest {

    /**
     * Created per test instance, so each test shares with a freshly set-up activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Reads the first item of the primary clip. The !! turns "nothing was copied" into a
     * NullPointerException, so that case fails the test.
     */
    private fun clipboardText(): String =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun copyLinkPickedOnTheShareBoardCopiesThePageAddress() {
        ShareSdk.changeConfig(ShareSupportConfig(isCopyLinkSuppport = true))
        val results = mutableListOf<ShareMedia>()
        ShareAction(activity).withMedia(WebMedia("https://example.com/page")).setCallback(object : ShareListener {
            override fun onStart(shareMedia: ShareMedia) {}
            override fun onResult(platform: ShareMedia) { results.add(platform) }
            override fun onError(shareMedia: ShareMedia, throwable: Throwable, importFile: Boolean) {}
            override fun onCancel(shareMedia: ShareMedia) {}
        }).open()

        val board = shadowOf(activity.application).latestPopupWindow
        val copyLink = board.contentView.findViewById<View>(R.id.ll_copyLink)
        assertEquals(View.VISIBLE, copyLink.visibility)
        copyLink.performClick()

        // onResult records each platform it is called with, and exactly one COPYLINK result is
        // expected.
        assertEquals(listOf(ShareMedia.COPYLINK), results)
        assertEquals("https://example.com/page", clipboardText())
        assertFalse(board.isShowing)
    }

    @Test
    fun aPlatformWhoseAppIsMissingKeepsTheBoardOpenAndUnsupportedOnesAreHidden() {
        // Only QQ is enabled here, so copy link must be GONE while QQ is VISIBLE.
        ShareSdk.changeConfig(ShareSupportConfig(isQQSuppport = true))
        ShareAction(activity).withMedia(WebMedia("https://example.com/page")).open()

        val board = shadowOf(activity.application).latestPopupWindow
        assertEquals(View.GONE, board.contentView.findViewById<View>(R.id.ll_copyLink).visibility)
        assertEquals(View.VISIBLE, board.contentView.findViewById<View>(R.id.ll_qq).visibility)
        board.contentView.findViewById<View>(R.id.ll_qq).performClick()
        // No QQ package is installed in the Robolectric package manager, and in that case the
        // click must leave the board showing.
        assertTrue(board.isShowing)
    }

    @Test
    fun copyLinkOfPlainTextReportsATypeError() {
        var finished: Pair<Boolean, String?>? = null
        // Keeps only the canceled flag and the error text; the first and third lambda arguments
        // are ignored.
        ShareSdk.shareText(activity, ShareMedia.COPYLINK, "hello", onFinish = { _, canceled, _, err ->
            finished = canceled to err
        })

        // Copy link given plain text rather than web media is expected to finish as not canceled
        // with the error "type error".
        assertEquals(false to "type error", finished)
    }

    @Test
    fun aShareFromTheBoardThatFailsIsReportedAsFailed() {
        ShareSdk.changeConfig(ShareSupportConfig(isCopyLinkSuppport = true))
        var finished: Triple<Boolean, Boolean, String?>? = null
        ShareSdk.shareText(activity, "hello", onFinish = { _, canceled, failed, err ->
            finished = Triple(canceled, failed, err)
        })

        shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.ll_copyLink).performClick()

        // The same plain-text share started from the board's copy link row must also report failed
        // as true.
        assertEquals(Triple(false, true, "type error"), finished)
    }

    @Test
    fun aWebShareWithATitleAndNoPlatformOpensTheShareBoard() {
        // The null argument is passed as it stands; the drawable resource is the share image.
        ShareSdk.shareWeb(activity, "Title", null, "https://example.com/page", R.drawable.share_socialize_wechat)

        assertTrue(shadowOf(activity.application).latestPopupWindow?.isShowing == true)
    }

    @Test
    fun anImageShareWithATitleAndNoPlatformOpensTheShareBoard() {
        ShareSdk.shareImage(activity, "https://example.com/a.png", "Title")

        assertTrue(shadowOf(activity.application).latestPopupWindow?.isShowing == true)
    }

    @Test
    fun aDingTalkShareThatCannotStartReportsDingTalkAsFailed() {
        val failed = mutableListOf<ShareMedia>()
        // Calls ShareApi directly with DINGTALK and no board. onError records the platform, and
        // exactly one DINGTALK failure is expected.
        ShareApi.instance.share(activity, WebMedia("https://example.com/page"), ShareMedia.DINGTALK, "Title", object : ShareListener {
            override fun onStart(shareMedia: ShareMedia) {}
            override fun onResult(platform: ShareMedia) {}
            override fun onError(shareMedia: ShareMedia, throwable: Throwable, importFile: Boolean) { failed.add(shareMedia) }
            override fun onCancel(shareMedia: ShareMedia) {}
        })

        assertEquals(listOf(ShareMedia.DINGTALK), failed)
    }
}
