package android.dreame.module.util.support

import android.content.Context
import android.content.Intent
import android.dreame.module.LocalApplication
import com.mivaro.smartlife.help.CustomerServiceManager
import com.mivaro.smartlife.ui2.feedback.FeedbackActivity

/** Contact support from the feedback screens: the chat page, and the new-ticket screen filled in. */
object FeedbackHistoryUiState {

    /** Opens the customer-service chat; the page takes no app key, service id or channel. */
    @JvmStatic
    fun openChat(appKey: String, serviceId: String, channelName: String) {
        // Runs from the application context, so no screen is needed.
        CustomerServiceManager.goTianrun(LocalApplication.getInstance())
    }

    /** Opens the new-ticket screen with the subject, contact email and product name filled in. */
    @JvmStatic
    fun openFeedback(context: Context, channelName: String, email: String, subject: String, productName: String) {
        val intent = Intent(context, FeedbackActivity::class.java)
            .putExtra("type", 2)
            .putExtra("subject", subject)
            .putExtra("email", email)
            .putExtra("deviceName", productName)
            .putExtra("source", channelName)
        // Starting an activity from a context that isn't an activity needs a new task, or the
        // platform throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
