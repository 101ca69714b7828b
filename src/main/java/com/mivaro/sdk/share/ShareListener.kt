/*
 * Callback contract for share outcomes, with each call naming the ShareMedia platform involved.
 */
package com.mivaro.sdk.share

interface ShareListener {
    fun onStart(shareMedia: ShareMedia)
    fun onResult(platform: ShareMedia)
    fun onError(shareMedia: ShareMedia, throwable: Throwable,
                importFile: Boolean = false)
    fun onCancel(shareMedia: ShareMedia)
}
