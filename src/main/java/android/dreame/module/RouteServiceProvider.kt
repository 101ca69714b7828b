package android.dreame.module

import android.content.Context
import com.therouter.TheRouter
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * Finds the implementation of a cross-module service interface through TheRouter. TheRouter's
 * annotation processor does not run in this build, so the app registers each route and each
 * service provider by hand at start ([addRoute], [addService]).
 */
object RouteServiceProvider {

    /**
     * Keyed by the service interface. Every read and write holds this map's lock, and registering
     * a class again replaces its provider.
     */
    private val providers = LinkedHashMap<Class<*>, () -> Any?>()

    init {
        TheRouter.routerInject.addInterceptor(object : Interceptor {
            override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
                // A class with no registered provider gives null here.
                val provider = synchronized(providers) { providers[clazz as Class<*>] } ?: return null
                // The provider runs outside the lock, so a slow provider holds up no other lookup.
                // Each lookup calls the provider again.
                @Suppress("UNCHECKED_CAST")
                return provider() as T?
            }

            override fun initFlowTask(context: Context, digraph: Digraph) {
            }
        })
    }

    /** Registers [provider] as the source of [service]'s implementation. */
    @JvmStatic
    fun <T> addService(service: Class<T>, provider: () -> T) {
        synchronized(providers) { providers[service] = provider }
    }

    /** Registers the activity [className] as the target of [path]. */
    @JvmStatic
    fun addRoute(path: String, className: String) {
        addRouteItem(RouteItem(path, className, "", ""))
    }

    @JvmStatic
    fun <T> getService(service: Class<T>): T? = TheRouter.get(service)

    /**
     * Kotlin shorthand: routeNavigator<Foo>() is getService(Foo::class.java).
     */
    inline fun <reified T> routeNavigator(): T? = getService(T::class.java)
}
