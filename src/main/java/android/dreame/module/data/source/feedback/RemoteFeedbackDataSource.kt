package android.dreame.module.data.source.feedback

/** The signed-in account's tickets and comments on the server (one shared instance). */
object RemoteFeedbackDataSource : RemoteFeedbackSource()
