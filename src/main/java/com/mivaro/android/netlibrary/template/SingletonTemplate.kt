/*
 * Lazily creates a single instance per template object through create(), with creation guarded by
 * a lock on the template itself.
 */
package com.mivaro.android.netlibrary.template

abstract class SingletonTemplate<T>
{
    private var mInstance: T? = null

    abstract fun create(): T

    fun get(): T
    {
        synchronized(this) {
            if (mInstance == null) mInstance = create()
            return mInstance!!
        }
    }
}
