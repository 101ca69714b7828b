package android.dreame.module.factory

/**
 * Creates the typed instance a [android.dreame.module.base.mvvm.BaseViewModel] works through: a
 * class with a no-argument constructor is constructed.
 */
object TypeFactory {

    fun <T> create(clazz: Class<T>): T = clazz.getDeclaredConstructor().newInstance()
}
