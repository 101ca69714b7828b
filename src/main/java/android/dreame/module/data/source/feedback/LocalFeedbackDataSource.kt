package android.dreame.module.data.source.feedback

/**
 * The source the detail screens take when no account is signed in. The tree keeps no tickets on the
 * phone, so it asks the same server (which answers for the account it knows, or refuses).
 */
class LocalFeedbackDataSource : RemoteFeedbackSource()
