package android.dreame.module.factory

import android.dreame.module.manager.ApiManager

/**
 * Creates the typed instance a [android.dreame.module.base.mvvm.BaseViewModel] works through: an
 * API service interface (AuthService) is made by [ApiManager]; a class with a no-argument
 * constructor is constructed.
 */
object TypeFactory {

    /**
     * Each call makes a new instance. A class with no no-argument constructor throws
     * NoSuchMethodException.
     */
    fun <T> create(clazz: Class<T>): T =
        if (clazz.isInterface) ApiManager.create(clazz) else clazz.getDeclaredConstructor().newInstance()
}
