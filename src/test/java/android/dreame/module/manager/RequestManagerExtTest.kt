/*
 * These Robolectric tests run RequestManagerExt.uploadFile against a local StandInServer and check
 * how each JSON reply becomes a Result. Each test registers canned POST replies and uploads a
 * small temporary file to one of them. The shared upload helper then pumps the main looper until
 * the coroutine's Deferred is done. The expected outcomes are: code 0 with success true gives
 * Result.Success with the data field, a non-zero code gives Result.Error carrying that code and
 * msg, and a blank body gives Result.Error with code -1.
 */
package android.dreame.module.manager

import android.dreame.module.data.Result
import com.mivaro.smartlife.standin.StandInServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RequestManagerExtTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, and tearDown
     * stops it.
     */
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    data class UploadedFile(val url: String)

    private fun upload(url: String): Result<String> = upload(url) { RequestManagerExt.uploadFile<String>(it) }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> upload(url: String, call: suspend (Map<String?, Any?>) -> Result<T>): Result<T> {
        val file = File.createTempFile("log", ".txt").apply { writeText("log-line") }
        val params = mapOf<String?, Any?>("url" to url, "filePath" to file.absolutePath)
        // With Dispatchers.Unconfined the call starts on the test thread and runs until its first
        // suspension, so the loop below can drive the rest.
        val reply = CoroutineScope(Dispatchers.Unconfined).async { call(params) }
        for (i in 0 until 500) {
            if (reply.isCompleted) break
            Thread.sleep(10)
            // Runs work posted to the main looper, which the upload may need before its Deferred
            // can complete.
            ShadowLooper.idleMainLooper()
        }
        return reply.getCompleted()
    }

    @Test
    fun uploadReplyBecomesSuccessOnlyWithCodeZeroAndTheSuccessFlag() {
        val base = server.start(0)
        server.reply("POST", "/ok", 200, """{"code":0,"success":true,"data":"https://files/log.txt"}""")
        server.reply("POST", "/refused", 200, """{"code":10007,"success":false,"msg":"file too large"}""")
        // A body of a single space has no code field, and the test expects that to map to
        // Result.Error with code -1.
        server.reply("POST", "/empty", 200, " ")

        assertEquals(Result.Success("https://files/log.txt"), upload("$base/ok"))
        val refused = upload("$base/refused") as Result.Error
        assertEquals(10007, refused.exception.code)
        assertEquals("file too large", refused.exception.message)
        assertEquals(-1, (upload("$base/empty") as Result.Error).exception.code)
    }

    @Test
    fun uploadReplyDataIsReadAsTheRequestedType() {
        val base = server.start(0)
        // Here data is an object, not a string, so the generic type passed to uploadFile decides
        // how it is parsed: {"url":…} becomes UploadedFile(url).
        server.reply("POST", "/ok", 200, """{"code":0,"success":true,"data":{"url":"https://files/log.txt"}}""")

        val reply = upload("$base/ok") { RequestManagerExt.uploadFile<UploadedFile>(it) }
        assertEquals(Result.Success(UploadedFile("https://files/log.txt")), reply)
    }
}
