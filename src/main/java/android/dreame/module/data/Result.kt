package android.dreame.module.data

import android.dreame.module.exception.MivaroException

/**
 * The outcome of a data call: its [Success] with the data, an [Error] or [Failure] carrying the
 * code and message, or [Loading] while the call runs.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: MivaroException) : Result<Nothing>()

    data class Failure(val exception: MivaroException) : Result<Nothing>()

    object Loading : Result<Nothing>()
}
