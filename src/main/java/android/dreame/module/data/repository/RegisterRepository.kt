/*
 * Turns each sign-up form into a field map posted through LoginRemoteSource. signUp wraps the post
 * in LocalDataSource.signIn, so a successful OAuthBean is saved as the account. A phone sign-up
 * takes three steps: requestSmsCode sends the code, the four-argument register checks it, and the
 * seven-argument register posts the password with the same codeKey. A third-party account signs up
 * either by phone, through the OAuth token call with the SMS code, or by e-mail on the social
 * register path. Every method returns a cold Flow on io that posts again on each collection.
 */
package android.dreame.module.data.repository

import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.Result
import android.dreame.module.data.datasource.local.LocalDataSource
import android.dreame.module.data.datasource.remote.LoginRemoteSource
import android.dreame.module.data.entry.SmsCodeRes
import com.mivaro.hacklibrary.HackJniHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Signing up by e-mail or phone, alone or for a third-party account: the sign-up returns the new
 * account, which is kept as signed in. Passwords go out as [HackJniHelper.signPassword] gives them.
 */
class RegisterRepository(
    private val remote: LoginRemoteSource = LoginRemoteSource(),
    private val local: LocalDataSource = LocalDataSource(),
    private val io: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Shared by every path whose reply is an account. The account is saved only for a Success with
     * non-null data, so a Failure saves nothing.
     */
    private fun signUp(path: String, fields: Map<String, Any?>): Flow<Result<OAuthBean>> =
        resultFlow(io) { local.signIn { remote.post(path, fields, OAuthBean::class.java) } }

    /**
     * Each password is transformed independently, and nothing checks that the two match before
     * they are sent.
     */
    private fun passwords(password: String, confirmPassword: String) = mapOf(
        "password" to HackJniHelper.signPassword(password),
        "confirmPassword" to HackJniHelper.signPassword(confirmPassword)
    )

    /** E-mail sign-up. */
    fun register(email: String, password: String, confirmPassword: String, country: String, lang: String) =
        signUp(REGISTER_EMAIL, mapOf("email" to email, "country" to country, "lang" to lang) + passwords(password, confirmPassword))

    /** Checks the sign-up code sent to [phone]; the password is set next. */
    fun register(phone: String, code: String, codeKey: String, phoneCode: String): Flow<Result<Any?>> =
        resultFlow(io) {
            // The code check does not go through signIn, so nothing is saved, and the reply is
            // parsed as Any.
            remote.post(
                REGISTER_SMS_VERIFY,
                mapOf("phone" to phone, "code" to code, "codeKey" to codeKey, "phoneCode" to phoneCode),
                Any::class.java
            )
        }

    /**
     * A phone sign-up starts here; the codeKey this code is sent under is the one the later
     * register calls send back.
     */
    fun requestSmsCode(phone: String, phoneCode: String, lang: String): Flow<Result<SmsCodeRes>> =
        resultFlow(io) {
            remote.post(REGISTER_SMS_CODE, mapOf("phone" to phone, "phoneCode" to phoneCode, "lang" to lang), SmsCodeRes::class.java)
        }

    /** Phone sign-up with the password, after [register] checked the code. */
    fun register(
        phone: String, phoneCode: String, password: String, confirmPassword: String,
        country: String, lang: String, codeKey: String
    ) = signUp(REGISTER_PHONE, phoneFields(phone, phoneCode, country, lang, codeKey) + passwords(password, confirmPassword))

    /** Sign-up of a number whose SMS sign-in found no account. */
    fun registerUnregistered(
        phone: String, phoneCode: String, password: String, confirmPassword: String,
        country: String, lang: String, codeKey: String
    ) = signUp(REGISTER_UNREGISTERED, phoneFields(phone, phoneCode, country, lang, codeKey) + passwords(password, confirmPassword))

    /**
     * Shared by the phone sign-up and the unregistered sign-up, which differ only in their path.
     * codeKey ties the request to the SMS code checked earlier.
     */
    private fun phoneFields(phone: String, phoneCode: String, country: String, lang: String, codeKey: String) =
        mapOf("phone" to phone, "phoneCode" to phoneCode, "country" to country, "lang" to lang, "codeKey" to codeKey)

    /** Sign-up (or binding) of a third-party account by phone: the token call with the SMS code. */
    fun registerBySocialSms(codeKey: String, code: String, fields: Map<String, String>): Flow<Result<OAuthBean>> =
        resultFlow(io) { local.signIn { remote.token(fields + mapOf("codeKey" to codeKey, "code" to code)) } }

    /**
     * Another name for registerBySocialSms with the same arguments and the same flow.
     */
    fun oauthWithSmsCode(codeKey: String, code: String, fields: Map<String, String>) =
        registerBySocialSms(codeKey, code, fields)

    /**
     * Makes the same request as LoginRepository.requestSmsCode through the shared socialSmsCode
     * extension, which sends the id under the key socialUUid.
     */
    fun getSocialSmsCode(phone: String, phoneCode: String, socialUuid: String?, source: String?, lang: String) =
        resultFlow(io) { remote.socialSmsCode(phone, phoneCode, socialUuid, source, lang) }

    /**
     * Works like the e-mail register but adds the third-party id and source to the map, and either
     * of them may be null.
     */
    fun registerBySocialEmail(
        email: String, password: String, confirmPassword: String, country: String, lang: String,
        socialUuid: String?, source: String?
    ) = signUp(
        REGISTER_SOCIAL_EMAIL,
        mapOf("email" to email, "country" to country, "lang" to lang, "socialUUid" to socialUuid, "source" to source) +
            passwords(password, confirmPassword)
    )

    /**
     * Every path here is under the user service except REGISTER_UNREGISTERED, which is under the
     * auth service.
     */
    companion object {
        const val REGISTER_EMAIL = "/mivaro-user/user/register"
        const val REGISTER_PHONE = "/mivaro-user/user/register/mobile"
        const val REGISTER_UNREGISTERED = "/mivaro-auth/sms/login/register"
        const val REGISTER_SMS_CODE = "/mivaro-user/user/register/sms/code"
        const val REGISTER_SMS_VERIFY = "/mivaro-user/user/register/sms/verify"
        const val REGISTER_SOCIAL_EMAIL = "/mivaro-user/social/register/email"
    }
}
