package android.dreame.module.data.source.device

import android.dreame.module.data.Result
import android.dreame.module.data.entry.DeviceListRes
import android.dreame.module.data.network.service.DreameService
import android.dreame.module.data.network.toResult
import android.dreame.module.dto.DeviceListDTO
import android.dreame.module.exception.MivaroException

/**
 * The account's devices from the device-list call (/mivaro-user-iot/device/list): page [begin] of
 * [size] devices. The call's body has no language field, so [lang] isn't sent. An unreached server
 * is a [Result.Failure].
 */
open class DeviceDataSource {

    open suspend fun getDeviceList(begin: Int, size: Int, lang: String): Result<DeviceListRes> = try {
        // homeId null and type 1 are fixed, so every call lists the same kind; begin selects the
        // page.
        DreameService.postDeviceList(DeviceListDTO(begin, size, null, 1).getBody()).toResult()
    } catch (e: Exception) {
        // Any thrown error, including an HTTP error status, becomes code -1 with its message.
        Result.Failure(MivaroException(-1, e.message))
    }
}
