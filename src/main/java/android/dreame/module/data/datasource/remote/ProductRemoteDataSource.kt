package android.dreame.module.data.datasource.remote

import android.dreame.module.R
import android.dreame.module.api.ApiHost
import android.dreame.module.data.Result
import android.dreame.module.data.entry.device.DomainRes
import android.dreame.module.data.getString
import android.dreame.module.data.network.HttpResult
import android.dreame.module.data.network.service.ServiceCreator
import android.dreame.module.data.network.toResult
import android.dreame.module.exception.MivaroException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.IOException

/**
 * The product/IoT calls of the app's API, each answered as a Result; network failures give code -1
 * with the network-error text, HTTP failures keep the status code with the server-error text.
 */
class ProductRemoteDataSource {

    private interface Api {
        /** The MQTT domain of a region; the reply's data is the domain itself. */
        @GET("/mivaro-user-iot/iotmqttdomain/list")
        suspend fun getMqttDomain(@Query("region") region: String): HttpResult<String>
    }

    /**
     * Wraps the domain string in DomainRes. Unlike the sign-in calls, failures here come back as
     * Result.Error, not Failure.
     */
    suspend fun getMqttDomain(region: String): Result<DomainRes> {
        return try {
            // Builds the service on each call so the current base url is used. A server Error
            // passes through unchanged; any other outcome becomes a generic server error with code
            // -1.
            when (val result = ServiceCreator.create(Api::class.java, ApiHost.baseUrl()).getMqttDomain(region).toResult()) {
                is Result.Success -> Result.Success(DomainRes(result.data))
                is Result.Error -> result
                else -> Result.Error(MivaroException(-1, R.string.toast_server_error.getString()))
            }
        } catch (e: IOException) {
            Result.Error(MivaroException(-1, R.string.toast_net_error.getString()))
        } catch (e: HttpException) {
            Result.Error(MivaroException(e.code(), R.string.toast_server_error.getString()))
        } catch (e: Exception) {
            Result.Error(MivaroException(-1, R.string.toast_server_error.getString()))
        }
    }
}
