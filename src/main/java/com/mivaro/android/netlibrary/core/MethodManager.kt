/*
 * Holds one subscribed observer method, with its class, the NetType it listens for and its
 * parameter types, all given together to the constructor.
 */
package com.mivaro.android.netlibrary.core

import java.lang.reflect.Method

/**
 * Describes an observer method subscribed to network changes.
 */
class MethodManager : Any {
    var type: Class<*>
    var netType: NetType
    var paramers: Array<Class<*>>
    var method: Method

    constructor(type: Class<*>, netType: NetType, paramers: Array<Class<*>>, method: Method) {
        this.type = type
        this.netType = netType
        this.paramers = paramers
        this.method = method
    }
}
