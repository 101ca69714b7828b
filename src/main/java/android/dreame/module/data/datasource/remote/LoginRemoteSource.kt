package android.dreame.module.data.datasource.remote

import android.dreame.module.R
import android.dreame.module.api.ApiHost
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.Result
import android.dreame.module.data.getString
import android.dreame.module.data.network.HttpResult
import android.dreame.module.data.network.service.ServiceCreator
import android.dreame.module.exception.MivaroException
import android.mivaro.module.exception.MivaroAuthException
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import java.io.IOException

/**
 * The account calls of the sign-in, sign-up and password-reset screens, at [ApiHost.baseUrl]: the
 * OAuth token (form fields; the bare token, or `{"code","msg","data"}` on refusal) and JSON calls
 * answered in the `{"code","success","msg","data"}` envelope. Every outcome comes back as a [Result];
 * any refusal or failure, as these screens expect, as a [Result.Failure].
 */
class LoginRemoteSource {

    /**
     * token returns Response so that a refusal's status and error body stay readable. post returns
     * the envelope itself, so Retrofit throws HttpException on a non-2xx status.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/mivaro-auth/oauth/token")
        suspend fun token(@FieldMap fields: Map<String, String>): Response<JsonObject>

        @POST
        suspend fun post(@Url path: String, @Body body: JsonObject): HttpResult<JsonElement>
    }

    /**
     * A getter, so every call builds the service against the current base url. A host change takes
     * effect at the next call.
     */
    private val api: Api
        get() = ServiceCreator.create(Api::class.java, ApiHost.baseUrl())

    /**
     * A reply without an access token is a refusal: a [MivaroAuthException] with the server's code
     * and message and, for a third-party account that no account is linked to, its `uuid` and
     * `source` (also `maximum`/`remains` for the attempts left).
     */
    suspend fun token(fields: Map<String, String>): Result<OAuthBean> = call {
        val reply = api.token(fields)
        // On a non-2xx status Retrofit leaves body() null and the text is in errorBody(). Text
        // that is not a JSON object gives null.
        val json = reply.body() ?: reply.errorBody()?.string()
            ?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        // Success rests on the access_token key alone, not on the HTTP status.
        if (json != null && json.has("access_token")) {
            Result.Success(Gson().fromJson(json, OAuthBean::class.java))
        } else {
            Result.Failure(authError(json, reply.code()))
        }
    }

    suspend fun <T> post(path: String, body: Map<String, Any?>, type: Class<T>): Result<T> = call {
        val reply = api.post(path, Gson().toJsonTree(body).asJsonObject)
        if (reply.code == 0 && reply.success) {
            // fromJson with a Class already returns that type; the cast only satisfies the generic
            // signature. Null data gives a Success holding null, which succeeded counts as not
            // succeeded.
            @Suppress("UNCHECKED_CAST")
            Result.Success(Gson().fromJson(reply.data, type) as T)
        } else {
            Result.Failure(MivaroException(reply.code, reply.msg))
        }
    }

    private fun authError(json: JsonObject?, status: Int): MivaroException {
        // With no usable code, the HTTP status stands in, e.g. 401. A code primitive that isn't a
        // number makes asInt throw, and call turns that into the server-error Failure.
        val code = json?.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: status
        val msg = json?.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
        val data = json?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        return MivaroAuthException(code, msg).apply {
            uuid = data?.text("uuid")
            oauthSource = data?.text("source")
            maximum = data?.text("maximum")
            remains = data?.text("remains")
        }
    }

    /**
     * Only primitives are read; an object, an array or JSON null under the key gives null.
     */
    private fun JsonObject.text(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    /** Network failures get code -1 and the network text; HTTP and other failures the server text. */
    private inline fun <T> call(block: () -> Result<T>): Result<T> = try {
        block()
    } catch (e: IOException) {
        Result.Failure(MivaroException(-1, R.string.toast_net_error.getString()))
    } catch (e: HttpException) {
        Result.Failure(MivaroException(e.code(), R.string.toast_server_error.getString()))
    } catch (e: Exception) {
        Result.Failure(MivaroException(-1, R.string.toast_server_error.getString()))
    }
}
