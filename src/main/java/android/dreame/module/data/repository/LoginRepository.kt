package android.dreame.module.data.repository

import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.Result
import android.dreame.module.data.datasource.local.LocalDataSource
import android.dreame.module.data.datasource.remote.LoginRemoteSource
import android.dreame.module.data.entry.SmsCodeRes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** A cold flow of one call's result, run on [io]. */
internal fun <T> resultFlow(io: CoroutineDispatcher, call: suspend () -> Result<T>): Flow<Result<T>> =
    flow { emit(call()) }.flowOn(io)

/** Runs a sign-in call and keeps the account it returns. */
internal suspend fun LocalDataSource.signIn(call: suspend () -> Result<OAuthBean>): Result<OAuthBean> =
    call().also { if (it is Result.Success && it.data != null) saveAccount(it.data) }

/**
 * Signing in: with a password, an SMS code or a third-party code, all through the OAuth token
 * call (the `grant_type` field tells them apart); a successful sign-in keeps the account. Also the
 * SMS codes of the phone sign-in and of binding a phone to a third-party account.
 */
class LoginRepository(
    private val remote: LoginRemoteSource = LoginRemoteSource(),
    private val local: LocalDataSource = LocalDataSource(),
    private val io: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Every sign-in goes through here: the token call runs, a returned account is saved, and only
     * then is the result emitted.
     */
    fun requestLogin(fields: Map<String, String>): Flow<Result<OAuthBean>> =
        resultFlow(io) { local.signIn { remote.token(fields) } }

    /**
     * login and oauthLogin are the same call as requestLogin; only the fields the caller passes
     * differ.
     */
    fun login(fields: Map<String, String>) = requestLogin(fields)

    fun oauthLogin(fields: Map<String, String>) = requestLogin(fields)

    /** A sign-in with the SMS code sent under [codeKey]. */
    fun loginBySms(codeKey: String, code: String, fields: Map<String, String>) =
        requestLogin(fields + mapOf("codeKey" to codeKey, "code" to code))

    /**
     * Same as loginBySms. In '+', the right map wins, so codeKey and code replace any entries of
     * the same name in fields.
     */
    fun phoneLogin(codeKey: String, code: String, fields: Map<String, String>) =
        loginBySms(codeKey, code, fields)

    fun currentCountryCode(): String = local.currentCountryCode()

    fun sendSmsCode(phone: String, phoneCode: String, lang: String): Flow<Result<SmsCodeRes>> =
        resultFlow(io) {
            remote.post(SMS_SEND, mapOf("phone" to phone, "phoneCode" to phoneCode, "lang" to lang), SmsCodeRes::class.java)
        }

    /** Checks the code sent to a number that has no account yet (the sign-up continues from it). */
    fun verifySmsCode(phone: String, code: String, codeKey: String, phoneCode: String): Flow<Result<OAuthBean>> =
        resultFlow(io) {
            // Unlike the sign-ins, a successful check here saves no account.
            remote.post(
                SMS_LOGIN_VERIFY,
                mapOf("phone" to phone, "code" to code, "codeKey" to codeKey, "phoneCode" to phoneCode),
                OAuthBean::class.java
            )
        }

    /** The code for binding [phone] to the third-party account [socialUuid] of [source]. */
    fun requestSmsCode(
        phone: String, phoneCode: String, lang: String, socialUuid: String?, source: String?
    ): Flow<Result<SmsCodeRes>> = resultFlow(io) { remote.socialSmsCode(phone, phoneCode, socialUuid, source, lang) }

    companion object {
        const val SMS_SEND = "/mivaro-auth/sms/send"
        const val SMS_LOGIN_VERIFY = "/mivaro-auth/sms/login/verify"
        const val SOCIAL_SMS_CODE = "/mivaro-auth/social/sms/code"
    }
}

/**
 * Shared by LoginRepository and RegisterRepository. The server field is spelled "socialUUid", so
 * the key must stay as written.
 */
internal suspend fun LoginRemoteSource.socialSmsCode(
    phone: String, phoneCode: String, socialUuid: String?, source: String?, lang: String
): Result<SmsCodeRes> = post(
    LoginRepository.SOCIAL_SMS_CODE,
    mapOf("phone" to phone, "phoneCode" to phoneCode, "socialUUid" to socialUuid, "source" to source, "lang" to lang),
    SmsCodeRes::class.java
)
