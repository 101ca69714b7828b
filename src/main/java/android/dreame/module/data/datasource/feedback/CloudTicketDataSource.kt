package android.dreame.module.data.datasource.feedback

import android.dreame.module.data.source.feedback.RemoteFeedbackSource

/** The ticket list of the account on the cloud (one shared instance). */
object CloudTicketDataSource : RemoteFeedbackSource()
