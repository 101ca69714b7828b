package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a feedback chat message: text, or an image URL (contentType 1 text, 2 image). */
data class FeedbackChatDTO(val content: String, val contentType: Int) {
    /**
     * With contentType 2, content holds the image url; nothing is uploaded here.
     */
    fun getBody(): RequestBody = jsonBody()
}
