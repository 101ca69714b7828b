/*
 * Declares one Retrofit interface for the password, device and IoT endpoints and exposes each of
 * them as a suspend function on a singleton. Every wrapper goes through the api getter, which asks
 * ServiceCreator for a new service built on the current base URL, so no service instance is kept
 * here. Most calls return the HttpResult envelope for callers to turn into a Result with toResult.
 * findUidAliRegion instead returns the raw Retrofit Response.
 */
package android.dreame.module.data.network.service

import android.dreame.module.api.ApiHost
import android.dreame.module.bean.DeviceListBean
import android.dreame.module.bean.IoTActionResult
import android.dreame.module.bean.IoTSmartActionResult
import android.dreame.module.data.entry.DeviceListRes
import android.dreame.module.data.entry.ModifyPassword
import android.dreame.module.data.entry.SettingPassword
import android.dreame.module.data.entry.device.DeviceInfoReq
import android.dreame.module.data.entry.device.DeviceRenameReq
import android.dreame.module.data.network.HttpResult
import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's coroutine API calls. Each call goes to the base URL that [ApiHost.baseUrl] gives at that
 * moment, so a change of server (the debug switch) applies to the next call.
 */
object DreameService {

    /**
     * Each path starts with '/', so Retrofit resolves it against the host of the base URL and
     * drops any path segment the base URL carries.
     */
    interface Api {
        @POST("/mivaro-user/user/modifyPassword")
        suspend fun modifyPassword(@Body password: ModifyPassword): HttpResult<Boolean>

        @POST("/mivaro-user/user/settingPassword")
        suspend fun settingPassword(@Body password: SettingPassword): HttpResult<Boolean>

        @POST("/mivaro-user-iot/device/info")
        suspend fun postDeviceInfo(@Body req: DeviceInfoReq): HttpResult<DeviceListBean.Device>

        @POST("/mivaro-user-iot/device/rename")
        suspend fun postDeviceRename(@Body req: DeviceRenameReq): HttpResult<Boolean>

        /**
         * Unlike the other calls, this one returns Response<JsonObject>, which leaves the HTTP
         * status and the raw JSON to the caller instead of the HttpResult envelope.
         */
        @POST("/mivaro-user/user/findUidAliRegion")
        suspend fun findUidAliRegion(@Body param: JsonObject): Response<JsonObject>

        @POST("/mivaro-user-iot/device/list")
        suspend fun postDeviceList(@Body body: RequestBody): HttpResult<DeviceListRes>

        /**
         * {host} is filled from the caller's argument as a single path segment, and Retrofit
         * URL-encodes it because the annotation does not set encoded.
         */
        @POST("/mivaro-user-iot/iot/{host}/properties")
        suspend fun postIotProperties(@Path("host") host: String, @Body body: RequestBody): HttpResult<IoTSmartActionResult>

        @POST("/mivaro-user-iot/iot/{host}/action")
        suspend fun postIotAction(@Path("host") host: String, @Body body: RequestBody): HttpResult<IoTActionResult>
    }

    /**
     * This is a getter rather than a stored value, so every call builds a new Retrofit instance
     * and proxy. Only the OkHttp client underneath is shared.
     */
    private val api: Api
        get() = ServiceCreator.create(Api::class.java, ApiHost.baseUrl())

    suspend fun modifyPassword(password: ModifyPassword): HttpResult<Boolean> = api.modifyPassword(password)

    suspend fun settingPassword(password: SettingPassword): HttpResult<Boolean> = api.settingPassword(password)

    suspend fun postDeviceInfo(req: DeviceInfoReq): HttpResult<DeviceListBean.Device> = api.postDeviceInfo(req)

    suspend fun postDeviceRename(req: DeviceRenameReq): HttpResult<Boolean> = api.postDeviceRename(req)

    suspend fun findUidAliRegion(param: JsonObject): Response<JsonObject> = api.findUidAliRegion(param)

    suspend fun postDeviceList(body: RequestBody): HttpResult<DeviceListRes> = api.postDeviceList(body)

    /** get_properties or set_properties at the device's host, as the IoT calls of AuthService send them. */
    suspend fun postIotProperties(host: String, body: RequestBody): HttpResult<IoTSmartActionResult> =
        api.postIotProperties(host, body)

    suspend fun postIotAction(host: String, body: RequestBody): HttpResult<IoTActionResult> = api.postIotAction(host, body)
}
