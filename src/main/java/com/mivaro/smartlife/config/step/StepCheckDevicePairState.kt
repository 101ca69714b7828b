/*
 * Runs as a single coroutine in the step's main-thread scope. It waits for the pair delay, polls
 * until the device is bound, then polls until it is online, posting STEP_PAIR and STEP_CHECK
 * results to the handler between the two phases. Each query is a blocking, signed HTTP POST on the
 * IO dispatcher. Errors, an empty body or a non-zero code all count as "no device yet", so the
 * loop simply asks again. Subclasses change the timings by overriding the four getters.
 */
package com.mivaro.smartlife.config.step

import android.dreame.module.api.ApiHost
import android.dreame.module.bean.BaseHttpResult
import android.dreame.module.bean.DeviceListBean
import android.dreame.module.data.network.service.ServiceCreator
import android.dreame.module.util.LogUtil
import android.dreame.module.util.SignUtil
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * After the device has the router's Wi-Fi, asks the server about it (the device info of
 * [StepData.deviceId], /mivaro-user-iot/device/info): pairing succeeds once the server answers
 * with the device bound to this account (within [getPairTime] after [getPairDelay]), the check
 * once it reports the device online (within [getGpsLockTime]). Asks every [getGpsLockDelay] ms.
 */
open class StepCheckDevicePairState : BaseStep() {

    open fun getGpsLockDelay(): Int = 3000
    open fun getGpsLockTime(): Int = 10000
    open fun getPairDelay(): Int = 0
    open fun getPairTime(): Int = 60000

    override fun stepName(): SmartStepConfig.Step = SmartStepConfig.Step.STEP_CHECK_DEVICE_PAIR_STATE

    override fun stepCreate() {
        launch {
            delay(getPairDelay().toLong())
            // The predicate accepts any device the server returns with code 0, so the first
            // successful answer counts as bound.
            if (!poll(getPairTime()) { true }) {
                stepFailed(StepResult(StepType.STEP_PAIR, StepState.FAILED, stepName().id, "not bound"))
                return@launch
            }
            postResult(StepResult(StepType.STEP_PAIR, StepState.SUCCESS, stepName().id))
            postResult(StepResult(StepType.STEP_CHECK, StepState.START, ID_CHECK))
            // The online phase reports under ID_CHECK, not under the step id 10 used for pairing.
            if (poll(getGpsLockTime()) { it.isOnline }) {
                // The step is marked as no longer running before the final success is posted.
                // Success is only posted, while both failure paths go through stepFailed.
                isStepRunning = false
                postResult(StepResult(StepType.STEP_CHECK, StepState.SUCCESS, ID_CHECK))
            } else {
                stepFailed(StepResult(StepType.STEP_CHECK, StepState.FAILED, ID_CHECK, "offline"))
            }
        }
    }

    /** Asks until [done] holds for the bound device or [time] ms have passed. */
    private suspend fun poll(time: Int, done: (DeviceListBean.Device) -> Boolean): Boolean {
        // The deadline is measured on the monotonic clock, so changing the wall-clock time does
        // not stretch or cut it.
        val end = SystemClock.elapsedRealtime() + time
        while (true) {
            val device = queryDevice()
            if (device != null && done(device)) return true
            // A query is only retried if the next one would still start before the deadline. With
            // the defaults for the bind phase (60000 and 3000), queries run at about 0, 3000, …
            // 60000 ms, which is up to 21 queries. The online phase (10000) allows 4 queries, at
            // 0, 3000, 6000 and 9000. Time spent on each request shifts the later ones and can
            // make them fewer.
            if (SystemClock.elapsedRealtime() + getGpsLockDelay() > end) return false
            delay(getGpsLockDelay().toLong())
        }
    }

    private suspend fun queryDevice(): DeviceListBean.Device? = withContext(Dispatchers.IO) {
        try {
            // The device id is read again on each query, so a change to StepData.deviceId takes
            // effect on the next query.
            val body = JsonObject().apply { addProperty("did", StepData.deviceId) }.toString()
            val request = Request.Builder()
                .url(ApiHost.baseUrl().trimEnd('/') + "/mivaro-user-iot/device/info")
                .post(SignUtil.sign(body).toRequestBody("application/json".toMediaType()))
                .build()
            // use closes the response on every path, including an early null return and a parse
            // exception.
            ServiceCreator.httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string() ?: return@use null
                val type = object : TypeToken<BaseHttpResult<DeviceListBean.Device>>() {}.type
                val result: BaseHttpResult<DeviceListBean.Device>? = Gson().fromJson(text, type)
                // Only code 0 yields the data. Any other code, or a null result or data, returns
                // null and the poll continues.
                result?.takeIf { it.code == 0 }?.data
            }
        } catch (e: Exception) {
            // Network and JSON errors are logged and turned into null, so a single failed request
            // does not end the step.
            LogUtil.e(tag, "queryDevice: $e")
            null
        }
    }

    companion object {
        /**
         * This id is shared by the START, SUCCESS and FAILED results of the online check.
         */
        const val ID_CHECK = 11
    }
}
