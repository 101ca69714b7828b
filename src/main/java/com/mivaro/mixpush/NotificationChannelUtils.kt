/*
 * Builds an Android notification channel object from a name, id, optional description and
 * importance, for API 26 and up. The channel is returned to the caller and is not registered with
 * the system.
 */
package com.mivaro.mixpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

object NotificationChannelUtils {
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(
        channelName: String,
        channelId: String,
        description: String? = null,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ): NotificationChannel {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        description?.let {
            notificationChannel.description = it
        }
        return notificationChannel
    }
}
