package com.mivaro.module.widget

import android.dreame.module.LocalApplication
import android.dreame.module.bean.IoTActionResult
import android.dreame.module.bean.IoTSmartActionResult
import android.dreame.module.data.Result
import android.dreame.module.data.entry.device.DeviceInfoReq
import android.dreame.module.data.network.service.DreameService
import android.dreame.module.data.network.toResult
import android.dreame.module.dto.IoTActionReq
import android.dreame.module.dto.IoTBaseReq
import android.dreame.module.dto.IoTPropertyBaseReq
import android.dreame.module.dto.IoTPropertyReq
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import java.util.Random

/**
 * The widgets' device commands, over the app's IoT calls at the device's host (the path segment is
 * the host's first label, as DeviceViewModel sends the model's). The light's power is the switch
 * property siid 2 / piid 1; the robot's stop (siid 4 / aiid 2) and fast command (siid 4 / aiid 1, the
 * command id as piid 1) are inferred, see README.
 */
class DeviceControlHelper {

    suspend fun setSmartDeviceStatusAction(
        host: String, did: String, value: Int,
        cb: suspend (Int, List<IoTSmartActionResult.ResultDTO>, List<IoTSmartActionResult.ResultDTO>) -> Unit
    ) = properties(host, did, "set_properties", value, cb)

    suspend fun getSmartDeviceStatusAction(
        host: String, did: String,
        cb: suspend (Int, List<IoTSmartActionResult.ResultDTO>, List<IoTSmartActionResult.ResultDTO>) -> Unit
    ) = properties(host, did, "get_properties", null, cb)

    /** The device's online state from the device-info call; null when the server refuses. */
    suspend fun getDeviceOnlineStatus(did: String): Boolean? {
        // Unlike properties, a thrown network error is not caught here and reaches the caller. A
        // missing data or isOnline also gives null.
        val result = DreameService.postDeviceInfo(DeviceInfoReq(did, LocalApplication.getInstance().language)).toResult()
        return (result as? Result.Success)?.data?.isOnline
    }

    /**
     * get and set send the same request and differ only by the value entry. cb's code is 0 on a
     * reply, the error's code on a failure, and -1 for any other result.
     */
    private suspend fun properties(
        host: String, did: String, method: String, value: Int?,
        cb: suspend (Int, List<IoTSmartActionResult.ResultDTO>, List<IoTSmartActionResult.ResultDTO>) -> Unit
    ) {
        // The id is in 10000..19999, and the same id goes on the inner command and on the
        // envelope.
        val id = 10000 + Random().nextInt(10000)
        val property = mutableMapOf<String, Any>("did" to did, "siid" to 2, "piid" to 1)
        // A null value, as for the get, leaves "value" out of the property map.
        value?.let { property["value"] = it }
        val command = IoTPropertyBaseReq<List<Map<String, Any>>>().apply {
            setId(id)
            setMethod(method)
            setParams(listOf(property))
        }
        val req = IoTBaseReq<IoTPropertyBaseReq<List<Map<String, Any>>>>().apply {
            setId(id)
            setDid(did)
            setData(command)
        }
        val reply = try {
            // Only the host's first label is sent, e.g. "a.b.c" gives "a". A thrown exception
            // becomes an error with code -1.
            DreameService.postIotProperties(host.split(".")[0], req.body).toResult()
        } catch (e: Exception) {
            LogUtil.e("DeviceControlHelper", "$method: $e")
            Result.Error(MivaroException(-1, e.message))
        }
        when (reply) {
            is Result.Success -> {
                // A null result list counts as empty, so cb then gets (0, [], []).
                val results = reply.data?.result.orEmpty()
                // The code stays 0 even when every property failed; failures show only in the
                // third list.
                cb(0, results.filter { it.code == 0 }, results.filter { it.code != 0 })
            }
            is Result.Error -> cb(reply.exception.code, emptyList(), emptyList())
            else -> cb(-1, emptyList(), emptyList())
        }
    }

    /**
     * siid is always 4, and aiid picks the command: 2 stops, 1 runs a fast command. Exceptions
     * become code -1 without being logged.
     */
    private suspend fun action(host: String, did: String, aiid: Int, input: List<IoTActionReq.ParamsDTO.InDTO>): Result<IoTActionResult> {
        val id = 10000 + Random().nextInt(10000)
        val command = IoTActionReq().apply {
            setId(id)
            setMethod("action")
            setParams(IoTActionReq.ParamsDTO().apply {
                setDid(did)
                setSiid(4)
                setAiid(aiid)
                setIn(input)
            })
        }
        val req = IoTBaseReq<IoTActionReq>().apply {
            setId(id)
            setDid(did)
            setData(command)
        }
        return try {
            DreameService.postIotAction(host.split(".")[0], req.body).toResult()
        } catch (e: Exception) {
            Result.Error(MivaroException(-1, e.message))
        }
    }

    /** Runs fast command [fastCommandId] on the device and reports its result to [block]. */
    suspend fun executeCommand(host: String, did: String, fastCommandId: Long, block: (suspend (Int, String) -> Unit)?) {
        val input = IoTActionReq.ParamsDTO.InDTO().apply {
            setPiid(1)
            // The fast command id is sent as its decimal string, e.g. 42L as "42".
            setValue(fastCommandId.toString())
        }
        // Every emitted result goes unchanged to handleDeviceActionResult.
        flow { emit(action(host, did, 1, listOf(input))) }.collect { value ->
            handleDeviceActionResult(value, block)
        }
    }

    /**
     * Stops the device's current task, then runs fast command [fastCommandId]: whatever the stop
     * reports, the fast command is executed on the same host and device.
     */
    suspend fun interceptCurrentTask(host: String, did: String, fastCommandId: Long, block: (suspend (Int, String) -> Unit)?) {
        // next ignores the stop's code and message, so block only ever hears the fast command's
        // result.
        val next: suspend (Int, String) -> Unit = { _, _ ->
            LogUtil.i("DeviceControlHelper", "interceptCurrentTask executeCommand $fastCommandId")
            executeCommand(host, did, fastCommandId, block)
        }
        flow { emit(action(host, did, 2, emptyList())) }.collect { value ->
            when (value) {
                // An 800 ms pause before reporting success, so the device has stopped.
                is Result.Success -> {
                    // Only the success path waits; after a stop error the fast command is sent at
                    // once.
                    delay(800)
                    next(0, "")
                }
                // A null exception message becomes an empty string so next never receives null.
                is Result.Error -> next(value.exception.code, value.exception.message ?: "")
                else -> {}
            }
        }
    }

    /** Reports an action's result to [block] as a code and message: 0 and "" on success. */
    suspend fun handleDeviceActionResult(result: Result<IoTActionResult>, block: (suspend (Int, String) -> Unit)?) {
        when (result) {
            is Result.Success -> block?.invoke(0, "")
            is Result.Error -> block?.invoke(result.exception.code, result.exception.message ?: "")
            else -> {}
        }
    }
}
