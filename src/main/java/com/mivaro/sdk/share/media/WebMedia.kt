/*
 * Web page share content: a URL plus title and description text.
 */
package com.mivaro.sdk.share.media

class WebMedia(val url: String) : BaseMediaObject() {
    var titleText: String = ""
    var descText: String = ""

}
