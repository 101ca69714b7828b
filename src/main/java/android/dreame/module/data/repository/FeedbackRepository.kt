/*
 * Wraps RemoteFeedbackSource calls in flows that run on the io dispatcher, with an upload step
 * before submit and addComment. uploadAll walks the paths in order and returns the urls in that
 * same order, so the maps sent to the server carry urls in place of local file paths. uploadAll
 * only ever returns Success or Failure, and the Failure checks come before the casts to Success.
 */
package android.dreame.module.data.repository

import android.dreame.module.data.Result
import android.dreame.module.data.entry.CommentDataRes
import android.dreame.module.data.entry.TicketRes
import android.dreame.module.data.source.feedback.RemoteFeedbackSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

/**
 * Feedback tickets and comments as cold flows (each collection calls again). Attachments that are
 * local files are uploaded first and sent as the urls the upload returns; a failed upload ends the
 * call with that failure.
 */
class FeedbackRepository(
    private val dataSource: RemoteFeedbackSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    fun submit(
        uid: String?, type: Int, title: String?, name: String?, email: String?, phone: String?, source: String?,
        content: String?, model: String?, cardVersion: String?, appVersion: String?, region: String?, log: Boolean,
        images: List<String>?, logFiles: List<String>?, logPathList: List<String>?,
    ): Flow<Result<Any?>> = flow {
        // Both lists are uploaded before either result is checked, so the log uploads still run
        // after an image upload has failed.
        val imageUrls = uploadAll(images)
        val logUrls = uploadAll(logPathList)
        if (imageUrls is Result.Failure) return@flow emit(imageUrls)
        if (logUrls is Result.Failure) return@flow emit(logUrls)
        // logFiles is sent unchanged; only logPathList is uploaded and replaced by urls.
        emit(dataSource.submit(mapOf(
            "uid" to uid, "type" to type, "title" to title, "name" to name, "email" to email, "phone" to phone,
            "source" to source, "content" to content, "model" to model, "cardVersion" to cardVersion,
            "appVersion" to appVersion, "region" to region, "log" to log,
            "images" to (imageUrls as Result.Success).data, "logFiles" to logFiles,
            "logPathList" to (logUrls as Result.Success).data,
        )))
    }.flowOn(ioDispatcher)

    fun getTickets(): Flow<Result<List<TicketRes>>> = flow { emit(dataSource.getTickets()) }.flowOn(ioDispatcher)

    fun getComments(requestId: String): Flow<Result<CommentDataRes>> =
        flow { emit(dataSource.getComments(requestId)) }.flowOn(ioDispatcher)

    fun addComment(requestId: String, content: String, images: List<String>, videos: List<String>): Flow<Result<Any?>> = flow {
        val imageUrls = uploadAll(images)
        val videoUrls = uploadAll(videos)
        if (imageUrls is Result.Failure) return@flow emit(imageUrls)
        if (videoUrls is Result.Failure) return@flow emit(videoUrls)
        emit(dataSource.addComment(mapOf(
            "requestId" to requestId, "content" to content,
            "images" to (imageUrls as Result.Success).data, "videos" to (videoUrls as Result.Success).data,
        )))
    }.flowOn(ioDispatcher)

    private suspend fun uploadAll(paths: List<String>?): Result<List<String>> {
        val urls = ArrayList<String>()
        for (path in paths.orEmpty()) {
            // A path that is not an existing regular file, such as an http url, is kept as it is.
            // A null or empty list gives Success with an empty list.
            if (!File(path).isFile) {
                urls.add(path)
                continue
            }
            // The first failure ends the loop and discards the urls of files already uploaded. An
            // Error becomes a Failure, and any other result kind adds nothing for that path.
            when (val result = dataSource.upload(path)) {
                is Result.Success -> urls.add(result.data)
                is Result.Failure -> return result
                is Result.Error -> return Result.Failure(result.exception)
                else -> {}
            }
        }
        return Result.Success(urls)
    }
}
