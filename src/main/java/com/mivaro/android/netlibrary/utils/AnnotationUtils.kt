/*
 * Keeps a table from each registered observer to the methods on it that carry NetStatus, and calls
 * those methods on the main thread when post reports a network type. Registration scans the
 * observer's public methods once by reflection and stores MethodManager entries. post then walks
 * every observer and filters each entry by the type it subscribed to. invoke queues the reflective
 * call on a Handler bound to the main looper. The table is a ConcurrentHashMap, so register,
 * unregister and post can run on different threads.
 */
package com.mivaro.android.netlibrary.utils

import android.net.Network
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.mivaro.android.netlibrary.core.MethodManager
import com.mivaro.android.netlibrary.core.NetStatus
import com.mivaro.android.netlibrary.core.NetType

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap

object AnnotationUtils {
    private const val TAG = "AnnotationUtils"
    //保存所有注册和订阅的方法（因为方法可能有多个，所以采用list）
    private val networkMap = ConcurrentHashMap<Any, MutableList<MethodManager>?>()
    /**
     * Created in init on the main looper, so every subscriber call runs on the UI thread whichever
     * thread calls post.
     */
    private val mHandler: Handler
    private fun findAnnotationMethods(obj: Any): MutableList<MethodManager> {
        val methodManagerList: MutableList<MethodManager> = ArrayList()


        var clazz: Class<*>? = obj.javaClass
        // Class.methods returns only public methods, inherited ones included, so private or
        // protected NetStatus methods are never found.
        val methods = clazz!!.methods;


        for (method in methods) {

            //拿到方法上的注解
            val netSubscribe: NetStatus = method.getAnnotation(NetStatus::class.java) ?: continue;
            //遍历到NetStatus注解的方法
            val types: Array<Class<*>> = method.parameterTypes;  //得到参数类型

            if (types.isEmpty())
                // A NetStatus method with no parameters aborts the whole scan; registerObserver
                // catches this and returns false, so the observer is left unregistered.
                throw RuntimeException(method.name + "有且只有一个参数与")
            //校验参数类型
            val paramName = types[0].name
            // Methods with more than two parameters, or with no NetType parameter, are skipped
            // without notice. With two parameters the NetType may be in either position, and the
            // manager is built with the class of the matching parameter.
            when (types.size) {
                1 -> {

                    if (paramName == NetType::class.java.name)
                        methodManagerList.add(
                            MethodManager(
                                types[0],
                                netSubscribe.netType,
                                types,
                                method
                            )
                        )

                }
                2 -> {

                    if (paramName == NetType::class.java.name)
                        methodManagerList.add(
                            MethodManager(
                                types[0],
                                netSubscribe.netType,
                                types,
                                method
                            )
                        )
                    if (types[1].name == NetType::class.java.name)
                        methodManagerList.add(
                            MethodManager(
                                types[1],
                                netSubscribe.netType,
                                types,
                                method
                            )
                        )
                }
            }

        }
        return methodManagerList
    }

    fun invoke(methodManager: MethodManager, observer: Any, netType: NetType, network: Network?=null) {
        try {
            mHandler.post {
                try {
                    // For two parameters, the argument order is chosen from the first parameter
                    // type. A method (NetType, Network) gets netType then network; any other
                    // two-parameter method gets network then netType.
                    if (methodManager.paramers.size == 1) {
                        methodManager.method.invoke(observer, netType)
                    } else if (methodManager.paramers.size == 2) {
                        if (methodManager.paramers?.get(0) == NetType::class.java) {
                            methodManager.method.invoke(observer, netType, network)
                        } else {
                            methodManager.method.invoke(observer, network, netType)
                        }
                    }
                }
                catch (throwable: Throwable)
                {
                    // The call runs later on the main thread, so an exception from it propagates
                    // there and not to the caller of invoke.
                    throw throwable;
                }
            };
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }


    }


    fun post(netType: NetType, network: Network?=null) {
        for (observer in networkMap.keys) {
            val methodList = networkMap[observer]
            if (methodList != null) {
                for (manager in methodList) {
                    // 找出对应的匹配方法
                    if (manager.type.isAssignableFrom(netType.javaClass)) {
                        //匹配
                        when (manager.netType) {
                            NetType.AUTO -> {
                                invoke(manager, observer, netType, network)
                            }
                            NetType.WIFI -> {
                                if (netType === NetType.WIFI || netType===NetType.NONE)
                                invoke(manager, observer, netType, network)
                            }
                            NetType.CMWAP -> {
                                if (netType === NetType.CMWAP || netType=== NetType.NONE)
                                invoke(manager, observer, netType, network)
                            }
                            NetType.CMNET -> {
                                if (netType === NetType.CMNET || netType === NetType.NONE)
                                invoke(manager, observer, netType, network)
                            }
                            NetType.NONE -> {
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册观察者
     * @param observer
     */
    fun registerObserver(observer: Any): Boolean {
        return try {
            var methodList = findAnnotationMethods(observer)
            networkMap.put(observer, methodList)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, Log.getStackTraceString(e))
            false
        }
    }

    /**
     * 注销全部
     */
    fun unRegisterAll():Boolean{
        try {
            if (!networkMap.isEmpty()) {
                networkMap.clear()
            }
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e(TAG, Log.getStackTraceString(e))
            return false
        }
    }


    /**
     * 注销观察者
     * @param observer 观察者
     * @return true:注销成功        false:注销失败
     */
    fun unRegisterObserver(observer: Any):Boolean {
        return try {
            if (!networkMap.isEmpty()) {
                networkMap.remove(observer)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, Log.getStackTraceString(e))
            false
        }
    }


    //创建主线程Handle
    init {
        mHandler = Handler(Looper.getMainLooper())
    }
}
