/*
 * Tests SetPasswordViewModel's input checks and how it shows a server refusal. setUp points
 * requests at a scripted server through "net_base_url" and saves an OAuth token. tearDown stops
 * the server and clears the token, so each test starts the same way. submit dispatches the
 * password, the confirmation and the set action in that order, then polls the event channel until
 * an event arrives.
 */
package com.mivaro.smartlife.account.account.password.setting

import android.dreame.module.LocalApplication
import android.dreame.module.account.AccountStore
import android.dreame.module.bean.OAuthBean
import android.dreame.module.util.SpUtils
import android.os.Looper
import com.mivaro.smartlife.account.R
import com.mivaro.smartlife.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetPasswordViewModelTest {
    private val server = StandInServer()

    @Before
    fun setUp() {
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0))
        AccountStore.saveOAuthBean(OAuthBean().apply { access_token = "token-3" })
    }

    @After
    fun tearDown() {
        server.stop()
        AccountStore.saveOAuthBean(null)
    }

    /**
     * Each round idles the main looper so the view model's posted work runs, then tries the
     * channel without suspending, and sleeps 20 ms if the channel is still empty.
     */
    private fun SetPasswordViewModel.submit(password: String, confirm: String): SetPasswordUiEvent {
        dispatchAction(SetPasswordUiAction.InputPasswordAction(password))
        dispatchAction(SetPasswordUiAction.InputConfirmPasswordAction(confirm))
        dispatchAction(SetPasswordUiAction.SetPasswordAction)
        return runBlocking {
            withTimeout(5000) {
                var event: SetPasswordUiEvent? = null
                while (event == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    event = eventChannel.tryReceive().getOrNull()
                    if (event == null) Thread.sleep(20)
                }
                event
            }
        }
    }

    @Test
    fun differentOrWeakPasswordsAreRefusedBeforeAnyRequest() {
        val viewModel = SetPasswordViewModel()
        val text = { id: Int -> LocalApplication.getInstance().getString(id) }

        // Mismatched passwords give the "different" toast, and the confirm button stays enabled
        // afterwards.
        assertEquals(SetPasswordUiEvent.ShowToast(text(R.string.pwd_different)), viewModel.submit("abcd1234", "abcd12345"))
        assertTrue(viewModel.uiStates.value.enableConfirm)
        // "short" matches its confirmation but is refused by the password rule.
        assertEquals(SetPasswordUiEvent.ShowToast(text(R.string.pwd_error)), viewModel.submit("short", "short"))
        // Neither refusal sends a request to the server.
        assertTrue(server.received().isEmpty())
    }

    @Test
    fun aServerRefusalIsShownWithItsMessage() {
        // A 200 reply with success false and code 30918 must be shown as the duplicate-password
        // string, not as the raw "dup" message.
        server.reply("POST", "/mivaro-user/user/settingPassword", 200, """{"code":30918,"success":false,"msg":"dup"}""")
        val viewModel = SetPasswordViewModel()

        val event = viewModel.submit("abcd1234", "abcd1234")

        assertEquals(SetPasswordUiEvent.ShowToast(LocalApplication.getInstance().getString(R.string.reset_original_password_duplicate)), event)
        // Loading is cleared after the refusal; first() reads the current state.
        assertEquals(false, runBlocking { viewModel.uiStates.first() }.isLoading)
    }
}
