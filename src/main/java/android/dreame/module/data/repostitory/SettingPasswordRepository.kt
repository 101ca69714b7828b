/*
 * Wraps the remote password calls in cold flows: each method builds a request from its arguments,
 * calls the remote data source when collected, emits that single Result and runs on the injected
 * dispatcher.
 */
package android.dreame.module.data.repostitory

import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.PasswordRemoteDataSource
import android.dreame.module.data.entry.ModifyPassword
import android.dreame.module.data.entry.SettingPassword
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * ioDispatcher defaults to Dispatchers.IO; passing another dispatcher changes where the remote
 * calls run.
 */
class SettingPasswordRepository(
    private val remoteDataSource: PasswordRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun modifyPassword(
        password: String,
        newPassword: String,
        confirmPassword: String
    ): Flow<Result<Boolean>> {
        // Nothing is sent until the flow is collected, and each new collection sends the request
        // again.
        return flow {
            emit(
                remoteDataSource.modifyPassword(
                    ModifyPassword(
                        password,
                        newPassword,
                        confirmPassword
                    )
                )
            )
        }.flowOn(ioDispatcher)
    }

    /**
     * Takes no current password; no check here that the two passwords match.
     */
    fun settingPassword(
        newPassword: String,
        confirmPassword: String
    ): Flow<Result<Boolean>> {
        return flow {
            emit(remoteDataSource.settingPassword(SettingPassword(newPassword, confirmPassword)))
        }.flowOn(ioDispatcher)
    }
}
