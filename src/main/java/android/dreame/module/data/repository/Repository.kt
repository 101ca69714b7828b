/*
 * Exposes DeviceDataSource's paged device list as a Flow that runs on the io dispatcher.
 */
package android.dreame.module.data.repository

import android.dreame.module.data.Result
import android.dreame.module.data.entry.DeviceListRes
import android.dreame.module.data.source.device.DeviceDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The device list as a cold flow: each collection asks again. */
class Repository(
    private val dataSource: DeviceDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * page is passed on as the source's size argument. lang reaches the source, but
     * DeviceDataSource does not send it.
     */
    fun getDeviceList(begin: Int, page: Int, lang: String): Flow<Result<DeviceListRes>> =
        flow { emit(dataSource.getDeviceList(begin, page, lang)) }.flowOn(ioDispatcher)
}
