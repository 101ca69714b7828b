/*
 * Checks that SettingPasswordRepository, through PasswordRemoteDataSource, posts password changes
 * to the server stored under net_base_url with the saved token. It also checks how replies map
 * into Result: a successful reply's data becomes Result.Success, and an HTTP 500 becomes
 * Result.Error carrying the status and the app's own server-error text instead of the server's
 * msg.
 */
package android.dreame.module.data.repostitory

import android.dreame.module.LocalApplication
import android.dreame.module.R
import android.dreame.module.account.AccountStore
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.PasswordRemoteDataSource
import android.dreame.module.util.SpUtils
import com.mivaro.smartlife.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingPasswordRepositoryTest {
    private val server = StandInServer()
    private val repository = SettingPasswordRepository(PasswordRemoteDataSource())

    @Before
    fun setUp() {
        // start(0) returns the server's URL, which is saved as the base URL before any request is
        // made.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0))
        AccountStore.saveOAuthBean(OAuthBean().apply { access_token = "token-2" })
    }

    @After
    fun tearDown() {
        server.stop()
        AccountStore.saveOAuthBean(null)
    }

    @Test
    fun modifyPasswordReachesTheServerSignedAndItsReplyBecomesSuccess() {
        server.reply("POST", "/mivaro-user/user/modifyPassword", 200, """{"code":0,"success":true,"data":true}""")

        // first() blocks until the flow's first emission, so the request has finished before the
        // asserts run.
        val result = runBlocking { repository.modifyPassword("old-1", "new-2", "new-2").first() }

        assertEquals(Result.Success(true), result)
        val received = server.received().single()
        assertEquals("Bearer token-2", received.header("Authorization"))
        // The three arguments go out in order as the JSON fields password, newPassword and
        // confirmPassword.
        assertEquals("""{"password":"old-1","newPassword":"new-2","confirmPassword":"new-2"}""", received.body)
    }

    @Test
    fun anHttpErrorBecomesAnErrorWithItsStatusAndTheServerErrorText() {
        server.reply("POST", "/mivaro-user/user/settingPassword", 500, """{"msg":"down"}""")

        val result = runBlocking { repository.settingPassword("new-2", "new-2").first() } as Result.Error

        assertEquals(500, result.exception.code)
        // The server's msg "down" is dropped; the message is the app's string resource.
        assertEquals(LocalApplication.getInstance().getString(R.string.toast_server_error), result.exception.message)
    }
}
