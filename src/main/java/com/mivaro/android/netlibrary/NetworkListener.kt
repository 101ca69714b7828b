/*
 * Holds one app-wide network watcher, created lazily through the companion. init must run before
 * observers can subscribe. On Android N and later it registers a default-network callback; on
 * older releases it registers a connectivity broadcast receiver. It stores either one behind
 * INetHandler, so registerObserver and unRegisterObserver forward to whichever was chosen.
 */
package com.mivaro.android.netlibrary

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.mivaro.android.netlibrary.callback.NetworkCallbackImpl
import com.mivaro.android.netlibrary.core.INetHandler
import com.mivaro.android.netlibrary.externs.connectivityManager
import com.mivaro.android.netlibrary.receiver.NetworkStateReceiverWithAnno

/**
 * Watches the network for the whole app: [init] registers [NetworkCallbackImpl] with the
 * connectivity service (or, before Android N, [NetworkStateReceiverWithAnno] for the connectivity
 * broadcast); observers registered here get their @NetStatus methods called on each change.
 */
class NetworkListener private constructor() {

    /**
     * Set only to the application context, so no Activity is stored here.
     */
    var context: Context? = null
        private set

    /**
     * Null until init runs; until then the observer calls do nothing.
     */
    private var handler: INetHandler? = null

    fun init(context: Context) {
        val app = context.applicationContext
        // A repeated init with the same application returns early, so the callback or receiver is
        // not registered twice.
        if (handler != null && this.context === app) return
        this.context = app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val callback = NetworkCallbackImpl(app.connectivityManager())
            app.connectivityManager().registerDefaultNetworkCallback(callback)
            handler = callback
        } else {
            val receiver = NetworkStateReceiverWithAnno()
            @Suppress("DEPRECATION")
            app.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            // Wrapping the receiver in an anonymous INetHandler lets both branches share one
            // interface.
            handler = object : INetHandler {
                override fun registerObserver(observer: Any) = receiver.registerObserver(observer)
                override fun unRegisterObserver(observer: Any) = receiver.unRegisterObserver(observer)
                override fun unRegisterAll() = receiver.unRegisterAll()
            }
        }
    }

    fun registerObserver(observer: Any) {
        // Observers registered before init are dropped, not queued.
        handler?.registerObserver(observer)
    }

    fun unRegisterObserver(observer: Any) {
        handler?.unRegisterObserver(observer)
    }

    companion object {
        @JvmStatic
        val instance: NetworkListener by lazy { NetworkListener() }
    }
}
