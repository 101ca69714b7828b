package android.dreame.module.data.network

import android.dreame.module.data.Result
import android.dreame.module.exception.MivaroException

/**
 * A reply with code 0 and the success flag is a [Result.Success] with its data; any other reply is
 * a [Result.Error] with the server's code and msg.
 */
@Suppress("UNCHECKED_CAST")
fun <T> HttpResult<T>.toResult(): Result<T> =
    if (code == 0 && success) Result.Success(data as T) else Result.Error(MivaroException(code, msg))
