package android.dreame.module.data.source.feedback

import android.dreame.module.api.ApiHost
import android.dreame.module.data.Result
import android.dreame.module.data.entry.CommentDataRes
import android.dreame.module.data.entry.TicketRes
import android.dreame.module.data.network.HttpResult
import android.dreame.module.data.network.service.ServiceCreator
import android.dreame.module.exception.MivaroException
import android.dreame.module.manager.RequestManagerExt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The feedback tickets and their comments on the app's server (ApiHost.baseUrl(); paths inferred in the
 * code's /mivaro-resource scheme). Attachments go up through RequestManager's upload first. A failed call
 * is a [Result.Failure] with the server's code and msg (-1 when the server wasn't reached).
 */
open class RemoteFeedbackSource {

    private interface Api {
        @POST("/mivaro-resource/ticket/submit")
        suspend fun submit(@Body body: Map<String, @JvmSuppressWildcards Any?>): HttpResult<Any?>

        @GET("/mivaro-resource/ticket/list")
        suspend fun getTickets(): HttpResult<List<TicketRes>>

        @GET("/mivaro-resource/ticket/comment/list")
        suspend fun getComments(@Query("requestId") requestId: String): HttpResult<CommentDataRes>

        @POST("/mivaro-resource/ticket/comment/add")
        suspend fun addComment(@Body body: Map<String, @JvmSuppressWildcards Any?>): HttpResult<Any?>
    }

    /**
     * Built on each call, so the current base URL applies to the next request.
     */
    private val api: Api
        get() = ServiceCreator.create(Api::class.java, ApiHost.baseUrl())

    open suspend fun submit(fields: Map<String, Any?>): Result<Any?> = call { api.submit(fields) }

    open suspend fun getTickets(): Result<List<TicketRes>> = call { api.getTickets() }

    open suspend fun getComments(requestId: String): Result<CommentDataRes> = call { api.getComments(requestId) }

    open suspend fun addComment(fields: Map<String, Any?>): Result<Any?> = call { api.addComment(fields) }

    /** Uploads one local file (from the main thread, as the Flutter bridge wants); the reply's data is the file's url. */
    open suspend fun upload(path: String): Result<String> {
        val params = mapOf<String?, Any?>("url" to ApiHost.baseUrl() + "/mivaro-resource/upload", "filePath" to path, "name" to "file")
        // Runs on Main. An Error becomes a Failure; any other result is returned unchanged.
        return when (val result = withContext(Dispatchers.Main) { RequestManagerExt.uploadFile<String>(params) }) {
            is Result.Error -> Result.Failure(result.exception)
            else -> result
        }
    }

    /**
     * Same success rule as toResult, but a refusal is a Failure rather than an Error. Anything
     * thrown becomes code -1.
     */
    private suspend fun <T> call(request: suspend () -> HttpResult<T>): Result<T> = try {
        val reply = request()
        @Suppress("UNCHECKED_CAST")
        if (reply.code == 0 && reply.success) Result.Success(reply.data as T)
        else Result.Failure(MivaroException(reply.code, reply.msg))
    } catch (e: Exception) {
        Result.Failure(MivaroException(-1, e.message))
    }
}
