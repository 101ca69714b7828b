package android.dreame.module.data.datasource.feedback

import android.dreame.module.data.source.feedback.RemoteFeedbackSource

/** The ticket list when the cloud account isn't available: the same server calls, a fresh instance. */
class DefaultTicketDataSource : RemoteFeedbackSource()
