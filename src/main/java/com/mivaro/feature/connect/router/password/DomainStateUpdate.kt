/*
 * Copies the region URL and pairing QR key from a successful domain result into state, using empty
 * strings for a null payload or null fields.
 */
package com.mivaro.feature.connect.router.password

import android.dreame.module.data.Result
import android.dreame.module.data.entry.device.DomainRes

internal class DomainStateUpdate(private val result: Result<DomainRes>) :
    (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        // A non-Success result makes the cast throw.
        return state.copy(
            pBindDomain = (result as Result.Success).data?.regionUrl ?: "",
            pQRKey = (result as Result.Success).data?.pairQRKey ?: ""
        )
    }
}
