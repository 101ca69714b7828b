/*
 * Drives a device rename screen by turning UI actions into state updates, network calls and
 * one-off events. The InitData action stores the device id, model and language, then fetches
 * device info to fill in the current name, image and model. The RenameDevice action posts the new
 * name. It either emits a success event or a toast whose text depends on the error code. Both
 * calls set a loading flag around the request and convert thrown exceptions into Result.Error
 * values, so neither coroutine ends with an exception.
 */
package com.mivaro.feature.connect.device.rename

import android.dreame.module.R
import android.dreame.module.data.Result
import android.dreame.module.data.entry.device.DeviceInfoReq
import android.dreame.module.data.entry.device.DeviceRenameReq
import android.dreame.module.data.getString
import android.dreame.module.data.network.service.DreameService
import android.dreame.module.data.network.toResult
import android.dreame.module.data.succeeded
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.LogUtil
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.connect.R as ConnectR
import com.zj.mvi.core.setEvent
import com.zj.mvi.core.setState
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class DeviceRenameViewModel : BaseViewModel<DeviceRenameUiState, DeviceRenameUiEvent>() {

    /**
     * The state is built from positional arguments, so their order must match the parameter order
     * of DeviceRenameUiState's constructor.
     */
    override fun createInitialState(): DeviceRenameUiState {
        return DeviceRenameUiState(
            false,
            "",
            null,
            null,
            "",
            "",
            "en",
            null
        )
    }

    override fun dispatchAction(acton: UiAction) {
        // Any action type not listed here falls through the when statement and is ignored.
        when (acton) {
            is DeviceRenameUiAction.InitData -> {
                // The state is written before the coroutine is launched, because getDeviceInfo
                // reads deviceId and lang back from uiStates rather than taking them as arguments.
                stateFlow.setState {
                    copy(
                        deviceId = acton.did,
                        deviceModel = acton.model,
                        lang = acton.lang,
                    )
                }
                viewModelScope.launch {
                    getDeviceInfo()
                }
            }

            is DeviceRenameUiAction.RenameDevice -> {
                viewModelScope.launch {
                    renameDevice(acton.name)
                }
            }

            is DeviceRenameUiAction.InputDeviceName -> {
                stateFlow.setState {
                    copy(
                        deviceName = acton.name
                    )
                }
            }
        }
    }

    suspend fun getDeviceInfo() {
        LogUtil.i("getDevicePair: response json is: " + StepData.deviceId)
        val deviceId = uiStates.value.deviceId
        val lang = uiStates.value.lang
        val req = DeviceInfoReq(deviceId, lang)
        stateFlow.setState {
            copy(
                isLoading = true
            )
        }
        // UnknownHostException and SocketTimeoutException are subclasses of IOException and are
        // caught first, but all three yield the same code -1 and network-error text.
        val result = try {
            DreameService.postDeviceInfo(req).toResult()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: IOException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: HttpException) {
            e.printStackTrace()
            Result.Error(MivaroException(e.code(), getString(R.string.toast_server_error)))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_server_error)))
        }
        // The loading flag is cleared on every path, because every failure has already been turned
        // into a result value.
        stateFlow.setState {
            copy(
                isLoading = false
            )
        }
        // On failure nothing is reported here. The state keeps its earlier name, image and model
        // values.
        if (result is Result.Success && result.succeeded) {
            stateFlow.setState {
                copy(
                    defaultDeviceName = result.data?.deviceInfo?.displayName ?: "",
                    deviceUrl = result.data?.deviceInfo?.mainImage?.imageUrl,
                    deviceModel = result.data?.model ?: ""
                )
            }
        }
    }

    /**
     * The rename request uses the device id stored by InitData. If InitData has not run, it sends
     * whatever id the initial state holds.
     */
    suspend fun renameDevice(name: String) {
        val deviceId = uiStates.value.deviceId
        val req = DeviceRenameReq(deviceId, name)
        stateFlow.setState {
            copy(
                isLoading = true
            )
        }
        val result = try {
            DreameService.postDeviceRename(req).toResult()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: IOException) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_net_error)))
        } catch (e: HttpException) {
            e.printStackTrace()
            Result.Error(MivaroException(e.code(), getString(R.string.toast_server_error)))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(MivaroException(-1, getString(R.string.toast_server_error)))
        }
        stateFlow.setState {
            copy(
                isLoading = false
            )
        }
        // A Success that fails the succeeded check is neither Success nor Error for this branch,
        // so no event is sent.
        if (result is Result.Success && result.succeeded) {
            eventChannel.setEvent(DeviceRenameUiEvent.Success)
        } else if (result is Result.Error) {
            // The code comes from either the server response or the catch blocks above. Code -1
            // covers network failures and any non-HTTP exception, so both of those cases show the
            // network-error toast.
            when (result.exception.code) {
                10007 ->
                    eventChannel.setEvent(DeviceRenameUiEvent.ShowToast(getString(ConnectR.string.rename_device_name_too_long)))

                // Code 30000 maps to the sensitive-words message. Codes that are not listed,
                // including HTTP status codes, fall through to the generic operation-failed
                // message.
                30000 ->
                    eventChannel.setEvent(DeviceRenameUiEvent.ShowToast(getString(ConnectR.string.input_has_sensitive_words)))

                -1 ->
                    eventChannel.setEvent(DeviceRenameUiEvent.ShowToast(getString(ConnectR.string.toast_net_error)))

                else ->
                    eventChannel.setEvent(DeviceRenameUiEvent.ShowToast(getString(ConnectR.string.operate_failed)))
            }
        }
    }
}
