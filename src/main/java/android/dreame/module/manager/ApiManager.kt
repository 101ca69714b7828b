package android.dreame.module.manager

import android.dreame.module.api.ApiHost
import android.dreame.module.data.network.service.ServiceCreator

/** The app's API services (AuthService and the like) at the configured base URL. */
object ApiManager {

    /**
     * The base URL is read from ApiHost on each call.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = ServiceCreator.create(service, ApiHost.baseUrl())
}
