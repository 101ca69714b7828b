package com.mivaro.sdk.share.popup

import com.mivaro.sdk.share.ShareMedia

/**
 * Receives the platform picked on the ShareBoard, or the cancel.
 */
interface ShareBoardListener {
    fun onResult(shareMedia: ShareMedia)

    /**
     * Same pick, plus a callback the listener can call to dismiss.
     */
    fun onResult(shareMedia: ShareMedia, dismiss: () -> Unit)

    fun onCancel()
}
