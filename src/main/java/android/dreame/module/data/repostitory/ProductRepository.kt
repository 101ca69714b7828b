package android.dreame.module.data.repostitory

import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.ProductRemoteDataSource
import android.dreame.module.data.entry.device.DomainRes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Product/IoT data as cold flows: each collection sends the request again. With [showLoading] the
 * flow first emits [Result.Loading].
 */
class ProductRepository(
    private val remoteDataSource: ProductRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun getMqttDomainV2(region: String, showLoading: Boolean): Flow<Result<DomainRes>> {
        return flow {
            // Loading goes out before the request starts. Without showLoading, the result is the
            // only emission.
            if (showLoading) emit(Result.Loading)
            emit(remoteDataSource.getMqttDomain(region))
        }.flowOn(ioDispatcher)
    }
}
