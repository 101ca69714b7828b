package android.dreame.module.data.source.feedback

import android.dreame.module.data.Result

/** The feedback sources that aren't the server. */
object FeedbackSources {

    /** Demo mode: a submitted ticket is accepted on the phone and nothing is sent or uploaded. */
    val MOCK: RemoteFeedbackSource = object : RemoteFeedbackSource() {
        override suspend fun submit(fields: Map<String, Any?>): Result<Any?> = Result.Success(true)

        // The path comes back as its url, so submit gets the paths unchanged.
        override suspend fun upload(path: String): Result<String> = Result.Success(path)
    }
}
