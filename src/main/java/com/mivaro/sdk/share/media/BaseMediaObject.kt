package com.mivaro.sdk.share.media

/**
 * Base of every shared media: an optional title and an optional thumbnail image.
 */
open class BaseMediaObject {
    var title: String? = null
    /**
     * Null means no thumbnail; ImageMedia keeps its whole image here.
     */
    var thumb: ShareImage? = null
}
