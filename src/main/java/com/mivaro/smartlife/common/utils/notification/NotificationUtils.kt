/*
 * Posts simple notifications through a wrapped Context. sendNotification builds a
 * NotificationCompat notification on the channel id taken from resources, optionally opening a
 * given activity's class when tapped. It makes sure the channel exists on API 26 and above, then
 * posts the notification. A static helper reads the app's launcher icon id.
 */
package com.mivaro.smartlife.common.utils.notification

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mivaro.smartlife.common.R

class NotificationUtils(context: Context?) : ContextWrapper(context) {

    companion object {
        /**
         * Returns the application icon, or defaultValue if it can't be read.
         */
        @JvmStatic
        fun getSmallIcon(context: Context, defaultValue: Int = 0): Int {
            // Any failure, such as the package not being found, is logged and turned into
            // defaultValue, which is 0 unless the caller passes another value.
            return kotlin.runCatching {
                context.packageManager
                    .getPackageInfo(context.packageName, 0)
                    .applicationInfo.icon
            }.onFailure {
                it.printStackTrace()
            }.getOrDefault(defaultValue)
        }
    }

    /**
     * Create a notification channel
     */
    private fun createChannel(
        channelId: String = getString(R.string.default_notification_channel_id),
        channelName: String = getString(R.string.default_notification_channel_name),
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) {
        // Notification channels exist only from Android O; on older versions the channel id is
        // ignored, so nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, importance)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                channel
            )
        }
    }

    /**
     * Send a notification to the user with the specified `message`.
     */
    @SuppressLint("WrongConstant")
    fun sendNotification(title: String, messageBody: String, activity: Activity?) {
        // The intent targets the activity's class, not the given instance; CLEAR_TOP reuses an
        // existing instance by clearing the activities above it. A null activity leaves the
        // notification without a content intent.
        val intent = activity?.let { Intent(this, it::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        } }
        val pendingIntent: PendingIntent? = intent?.let {
            // Request code 0 is fixed, and FLAG_IMMUTABLE is required when targeting Android 12
            // and above.
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        val channelId = this.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.notifi_small_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created before notify so that on API 26 and above the notification is not
        // dropped for a missing channel; recreating an existing channel does not reset the user's
        // settings.
        createChannel()
        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
