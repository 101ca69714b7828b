/*
 * Builds each password-reset request as a field map and posts it through LoginRemoteSource to one
 * of the companion's paths. The call helper wraps each post in a cold Flow that runs on io. The
 * screens decide the order: send a code, verify it under its codeKey, then reset with that same
 * codeKey and both passwords.
 */
package android.dreame.module.data.repository

import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.LoginRemoteSource
import android.dreame.module.data.entry.SmsCodeRes
import com.mivaro.hacklibrary.HackJniHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Resetting a forgotten password by e-mail or phone: a code, its check, then the new password
 * (sent as [HackJniHelper.signPassword] gives it) under the checked code's key.
 */
class AccountRepository(
    private val remote: LoginRemoteSource = LoginRemoteSource(),
    private val io: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Every public method goes through here, so a returned Flow posts nothing until it is
     * collected and posts again on each collection.
     */
    private fun <T> call(path: String, fields: Map<String, Any?>, type: Class<T>): Flow<Result<T>> =
        resultFlow(io) { remote.post(path, fields, type) }

    fun sendEmailCode(email: String, lang: String) =
        call(EMAIL_CODE, mapOf("email" to email, "lang" to lang), SmsCodeRes::class.java)

    /**
     * The reply is parsed as Any, so callers get its data untyped.
     */
    fun verifyEmailCode(codeKey: String, code: String, email: String): Flow<Result<Any?>> =
        call(EMAIL_VERIFY, mapOf("codeKey" to codeKey, "code" to code, "email" to email), Any::class.java)

    fun sendSmsCode(phone: String, phoneCode: String, lang: String) =
        call(SMS_CODE, mapOf("phone" to phone, "phoneCode" to phoneCode, "lang" to lang), SmsCodeRes::class.java)

    fun verifySmsCode(phone: String, code: String, codeKey: String, phoneCode: String): Flow<Result<Any?>> =
        call(SMS_VERIFY, mapOf("phone" to phone, "code" to code, "codeKey" to codeKey, "phoneCode" to phoneCode), Any::class.java)

    /**
     * The reply is parsed as an OAuthBean, but unlike the RegisterRepository sign-ups it is not
     * saved through LocalDataSource.
     */
    fun resetPassword(email: String, password: String, confirmPassword: String, codeKey: String) =
        call(RESET_EMAIL, mapOf("email" to email, "codeKey" to codeKey) + passwords(password, confirmPassword), OAuthBean::class.java)

    fun resetPasswordByPhone(phone: String, password: String, confirmPassword: String, codeKey: String, phoneCode: String) =
        call(
            RESET_PHONE,
            mapOf("phone" to phone, "phoneCode" to phoneCode, "codeKey" to codeKey) + passwords(password, confirmPassword),
            OAuthBean::class.java
        )

    /**
     * Each of the two passwords is transformed on its own. Nothing here checks that they match, so
     * a mismatch is left for the server to report.
     */
    private fun passwords(password: String, confirmPassword: String) = mapOf(
        "password" to HackJniHelper.signPassword(password),
        "confirmPassword" to HackJniHelper.signPassword(confirmPassword)
    )

    companion object {
        const val EMAIL_CODE = "/mivaro-user/password/reset/email/code"
        const val EMAIL_VERIFY = "/mivaro-user/password/reset/email/verify"
        const val SMS_CODE = "/mivaro-user/password/reset/sms/code"
        const val SMS_VERIFY = "/mivaro-user/password/reset/sms/verify"
        const val RESET_EMAIL = "/mivaro-user/password/reset/email"
        const val RESET_PHONE = "/mivaro-user/password/reset/phone"
    }
}
