package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a feedback: its text, attachments, contact, kind, device model and the app's version. */
class FeedbackDTO {
    var images: List<String>? = null
    var videos: List<String>? = null
    var contact: String? = null
    var content: String? = null
    /**
     * Unset fields keep these defaults: 0 for the numbers and null for the texts and lists.
     */
    var appVersion: Long = 0
    var appVersionName: String? = null
    var os: Int = 0
    var type: Int = 0
    var model: String? = null

    fun getBody(): RequestBody = jsonBody()
}
