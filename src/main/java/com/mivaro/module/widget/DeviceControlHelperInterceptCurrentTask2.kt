package com.mivaro.module.widget

import android.dreame.module.bean.IoTActionResult
import android.dreame.module.data.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports each action result to block as a code and message; a null block makes every result a
 * no-op.
 */
class interceptCurrentTask2(private val block: (suspend (Int, String) -> Unit)?, private val delayResult: Boolean):
    FlowCollector<Result<IoTActionResult>> {
    override suspend fun emit(value: Result<IoTActionResult>) {
        when (value) {
            is Result.Success -> {
                block?.run {
                    if (delayResult)
                     // Optional 800 ms pause before reporting success, only when delayResult is
                     // set.
                     delay(800)
                    // Success is always reported as code 0 with an empty message.
                    this(0, "")
                }
            }
            is Result.Error -> {
                block?.run {
                    // A null exception message becomes an empty string so block never receives
                    // null.
                    this(value.exception.code, value.exception.message ?: "")
                }
            }
            else -> {}
        }
    }
}
