package android.dreame.module.data

import android.dreame.module.LocalApplication
import android.dreame.module.exception.MivaroException
import androidx.annotation.StringRes

/**
 * The outcome of a data call as the view models and screens read it: [Success] with its data,
 * [Error] for a failed request, [Failure] for a refused input or step, [Loading] while it runs.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Error and Failure each expose their exception under both names, error and exception, so
     * callers may read either.
     */
    data class Error(val exception: MivaroException) : Result<Nothing>() {
        val error: MivaroException get() = exception
    }
    data class Failure(val error: MivaroException) : Result<Nothing>() {
        val exception: MivaroException get() = error
    }
    object Loading : Result<Nothing>()
}

/** The app's text for this string resource id. */
@JvmName("getStringOf")
fun Int.getString(): String = LocalApplication.getInstance().getString(this)

/**
 * The same lookup as Int.getString, for callers that pass the id as an argument.
 */
fun getString(@StringRes id: Int): String = LocalApplication.getInstance().getString(id)

/** True for a [Result.Success] that carries data. */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success && data != null
