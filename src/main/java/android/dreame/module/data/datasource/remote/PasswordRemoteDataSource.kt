/*
 * Sends password-change and password-setup requests through DreameService and turns each outcome
 * into a Result<Boolean>. Each suspend method passes the service reply to toResult(), and on a
 * thrown exception prints the stack trace and returns Result.Error instead of rethrowing. Network
 * failures get code -1, HTTP errors keep their status code, and anything else gets -1 with the
 * server-error text. The methods share no state.
 */
package android.dreame.module.data.datasource.remote

import android.dreame.module.R
import android.dreame.module.data.Result
import android.dreame.module.data.entry.ModifyPassword
import android.dreame.module.data.entry.SettingPassword
import android.dreame.module.data.getString
import android.dreame.module.data.network.toResult
import android.dreame.module.data.network.service.DreameService
import android.dreame.module.exception.MivaroException

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * Wraps the password service calls so that callers always receive a Result, with failures turned
 * into a MivaroException holding a code and a user-facing message.
 */
class PasswordRemoteDataSource {
    /**
     * Changes an existing password; a Boolean result only comes from toResult() when the service
     * call returns without throwing.
     */
    suspend fun modifyPassword(password: ModifyPassword): Result<Boolean> {
        try {
            return DreameService.modifyPassword(password).toResult()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_net_error.getString()
                )
            )
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_net_error.getString()
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_net_error.getString()
                )
            )
        } catch (e: HttpException) {
            // HttpException carries the HTTP status, so a 500 reply becomes MivaroException(500,
            // server-error text), letting callers tell it apart from -1.
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    e.code(), R.string.toast_server_error.getString()
                )
            )
        } catch (e: Exception) {
            // Every other exception lands here as code -1, so this catch must stay last.
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_server_error.getString()
                )
            )
        }
    }

    /**
     * Uses the same call-and-convert path and exception mapping as modifyPassword, so changes to
     * one should be mirrored here.
     */
    suspend fun settingPassword(password: SettingPassword): Result<Boolean> {
        try {
            return DreameService.settingPassword(password).toResult()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_net_error.getString()
                )
            )
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_net_error.getString()
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_net_error.getString()
                )
            )
        } catch (e: HttpException) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    e.code(), R.string.toast_server_error.getString()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Error(
                MivaroException(
                    -1, R.string.toast_server_error.getString()
                )
            )
        }
    }
}
