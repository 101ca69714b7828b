package com.mivaro.sdk.share.media

/**
 * A plain text share.
 */
class TextMedia(val text: String) : BaseMediaObject()
