/*
 * Routes event-tracking calls from native code to Dart over a stack of MethodChannels, with one
 * channel pushed per attached EventTrackerPlugin. Every public method, including push and pop,
 * posts its work to the main looper, so stack changes and sends run there in posting order. Each
 * send goes only to the channel on top, the most recently pushed one, and is skipped while the
 * stack is empty.
 */
package com.mivaro.event_tracker

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import java.util.Stack

class EventTracker private constructor() {

  companion object {
    private var instance: EventTracker? = null

    /**
     * Double-checked locking creates the single instance only on the first call.
     */
    @JvmStatic
    fun getInstance(): EventTracker {
      if (instance == null) {
        synchronized(EventTracker::class.java) {
          if (instance == null) {
            instance = EventTracker()
          }
        }
      }
      return instance!!
    }
  }

  private val handler = Handler(Looper.getMainLooper())
  private val gson = Gson()
  private val channelStack: Stack<MethodChannel> = Stack()

  fun destroy() {
    try {
      handler.post {
        if (!channelStack.isEmpty()) {
          channelStack.peek()?.invokeMethod("destroy", null)
        }
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }

  }

  fun disableUpload() {
    try {
      handler.post {
        if (!channelStack.isEmpty()) {
          channelStack.peek()?.invokeMethod("disableUpload", null)
        }
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  fun enableUpload() {
    try {
      handler.post {
        if (!channelStack.isEmpty()) {
          channelStack.peek()?.invokeMethod("enableUpload", null)
        }
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  fun forceUpload() {
    try {
      handler.post {
        if (!channelStack.isEmpty()) {
          channelStack.peek()?.invokeMethod("forceUpload", null)
        }
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  /**
   * The event is serialized with Gson, so a DefaultEvent arrives as a JSON object string keyed by
   * its property names.
   */
  fun trackEvent(
    event: IEvent
  ) {
    try {
      handler.post {
        if (!channelStack.isEmpty()) {
          val channel = channelStack.peek()
          Log.i("EventTracker", "trackEvent: $channel")
          channel?.invokeMethod("trackEvent", gson.toJson(event))
        }
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  /**
   * Removes the most recently pushed channel; sends posted after it go to the channel below, or
   * are skipped if none remain.
   */
  fun popChannel() {
    handler.post {
      channelStack.pop()
    }
  }

  fun pushChannel(channel: MethodChannel) {
    handler.post {
      Log.i("EventTracker", "pushChannel: $channel")
      channelStack.push(channel)
    }
  }
}
