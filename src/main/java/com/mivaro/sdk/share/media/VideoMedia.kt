/*
 * Video share content that holds only its URL.
 */
package com.mivaro.sdk.share.media

class VideoMedia(val url: String) : BaseMediaObject() {

}
