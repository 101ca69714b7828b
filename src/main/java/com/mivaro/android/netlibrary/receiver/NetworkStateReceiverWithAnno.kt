/*
 * Listens for connectivity broadcasts, reads the network type through NetworkUtils and passes it
 * to AnnotationUtils, which calls the annotated methods of registered observers. Observer
 * registration is handed to that shared object, so the observer table belongs to the whole process
 * and not to this receiver.
 */
package com.mivaro.android.netlibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

import com.mivaro.android.netlibrary.NetworkListener
import com.mivaro.android.netlibrary.core.NetType
import com.mivaro.android.netlibrary.utils.AnnotationUtils
import com.mivaro.android.netlibrary.utils.NetworkUtils

class NetworkStateReceiverWithAnno : BroadcastReceiver()
{
    /**
     * Latest type read from a broadcast; it starts as NONE and is replaced only in onReceive.
     */
    private var netType:NetType = NetType.NONE
    override fun onReceive(context: Context, intent: Intent)
    {
        if (intent.action==null)
        {
            Log.e(TAG, "onReceive: 异常")
            return
        }
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION)
        {
            Log.d(TAG, "onReceive: 网络发生变化")
            //获取当前网络状态，改变netType，让其更新为当前最新网络状态
            netType = NetworkUtils.getNetType()
            //判断当前网络连接是否成功
            if (NetworkUtils.isNetworkAvailable())
            {
                Log.d(TAG, "onReceive: 网络连接成功")
            }
            else
            {
                Log.e(TAG, "onReceive: 网络连接失败")
            }
            // Posted whether or not a network is available, and with no Network object, so
            // subscribers also learn of a loss through NONE.
            AnnotationUtils.post(netType, null)
        }
    }

    /**
     * unRegister all
     */
    fun unRegisterAll()
    {
        //注销所有
        AnnotationUtils.unRegisterAll()
        val context = NetworkListener.instance.context
        // Every observer in the shared table is cleared before this. Android throws
        // IllegalArgumentException if this receiver is not currently registered on that context.
        context?.unregisterReceiver(this)


    }

    /**
     * unRegister observer
     * @param observer
     */
    fun unRegisterObserver(observer: Any)
    {
        AnnotationUtils.unRegisterObserver(observer)
        Log.d(TAG, "unRegisterObserver:" + observer.javaClass.name + "注销成功")
    }

    /**
     * 注册 observer
     * @param observer
     */
    fun registerObserver(observer: Any)
    {
        //注册一次即可，不需要多次注册
        AnnotationUtils.registerObserver(observer)
    }

    companion object
    {
        private const val TAG = "NetStateWithAnno"
    }
}
