/*
 * Holds the state of the widget's device picker and carries out the user's requests. State lives
 * in one MutableStateFlow and is exposed read-only as uiState. One-off events go through a
 * buffered Channel, and each event reaches a single collector once. requestDevices fetches the
 * account's devices and hands them to the collector helper, which ends up in handleResult. select
 * records the chosen device, and link binds it to the widget id and type given by setParams.
 */
package com.mivaro.module.widget.select

import android.content.Context
import android.dreame.module.RouteServiceProvider
import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.data.network.service.DreameService
import android.dreame.module.data.network.toResult
import android.dreame.module.dto.DeviceListDTO
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.LogUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import com.mivaro.module.widget.AppWidgetCacheHelper
import com.mivaro.module.widget.select.bean.SelectDevice
import com.zj.mvi.core.setState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The widget's device picker: loads the account's devices, keeps the choice, and binds it to the widget. */
class AppWidgetDeviceSelectViewModel : ViewModel() {
    private val store = MutableStateFlow(AppWidgetDeviceSelectUiState())
    val uiState: StateFlow<AppWidgetDeviceSelectUiState> = store
    /**
     * With BUFFERED capacity, send suspends only when the buffer is full, so events sent before
     * the activity collects are kept.
     */
    private val events = Channel<AppWidgetDeviceSelectUiEvent>(Channel.BUFFERED)
    val uiEvent = events.receiveAsFlow()

    /**
     * These expose the mutable store and channel themselves, unlike the read-only uiState and
     * uiEvent, to code that takes this view model.
     */
    fun mviStore() = store

    fun uiEventChannel() = events

    /** The widget id and type the choice is for. */
    fun setParams(paramsMap: Map<String, Any>) = store.setState(ParamMapsUpdate(paramsMap))

    fun requestDevices() {
        viewModelScope.launch {
            RequestDeviceStateUpdate(this@AppWidgetDeviceSelectViewModel).send()
            // The request is wrapped in a flow so that catch also receives exceptions thrown by
            // postDeviceList or toResult. Those exceptions are logged and passed to
            // RequestDeviceErrorHandler instead of cancelling the coroutine.
            flow { emit(DreameService.postDeviceList(DeviceListDTO(0, 100, null, 1).getBody()).toResult()) }
                .catch {
                    LogUtil.e("AppWidgetDeviceSelect", "device list: $it")
                    RequestDeviceErrorHandler(this@AppWidgetDeviceSelectViewModel).handle()
                }
                .collect(RequestDeviceCollector(this@AppWidgetDeviceSelectViewModel))
            store.setState(RequestDeviceErrorState)
        }
    }

    /** Lists [records]; a device already shown on a widget is marked used. */
    suspend fun handleResult(records: List<DeviceModel>?) {
        val uid = AccountManager.getInstance().account.uid ?: ""
        // Used dids come from the widget rows stored for this account and region. A device is
        // marked used when any row holds its did.
        val used = AppWidgetCacheHelper.queryWidgetInfo(uid, AreaManager.getRegion()).map { it.did }.toSet()
        val current = store.value.currentDevice.did
        // The name is customName when it is non-empty, else the displayName, else "". For example,
        // customName "" with displayName "Robot" gives "Robot". The row is marked selected when
        // its did equals the current device's did.
        val devices = records.orEmpty().map {
            SelectDevice(
                it, it.customName?.takeIf { n -> n.isNotEmpty() } ?: it.deviceInfo?.displayName ?: "",
                it.deviceInfo?.mainImage?.imageUrl ?: "", it.isMaster, used.contains(it.did), it.did == current
            )
        }
        store.setState { copy(devices = devices, isLoading = false) }
    }

    fun select(position: Int) {
        // An out-of-range position is ignored.
        val chosen = store.value.devices.getOrNull(position) ?: return
        store.setState(SmartDeviceActionStatusUpdate(chosen.device))
        // Every row with the chosen did is marked selected, and all other rows are cleared.
        store.setState { copy(devices = devices.map { it.copy(isSelect = it.device.did == chosen.device.did) }) }
    }

    /** Binds the chosen device to the widget, then reports success or failure. */
    fun link(context: Context) {
        viewModelScope.launch {
            // The state is read once, so the checks and the bind both use the same snapshot.
            val state = store.value
            // A missing or non-Int key_id becomes -1, which fails the check below. A missing type
            // stays -1 and is passed through.
            val appWidgetId = state.paramsMap["key_id"] as? Int ?: -1
            val type = state.paramsMap["key_type"] as? Int ?: -1
            val service = RouteServiceProvider.getService(IAppWidgetDeviceService::class.java)
            if (state.currentDevice.did.isNullOrEmpty() || appWidgetId == -1 || service == null) {
                LinkedAppWidgetFailureToast(this@AppWidgetDeviceSelectViewModel).send()
                return@launch
            }
            try {
                // The application context is passed, not the activity.
                service.bindDeviceAppWidget(context.applicationContext, appWidgetId, type, state.currentDevice)
                LinkedAppWidgetSuccessSend(this@AppWidgetDeviceSelectViewModel).send()
            } catch (e: Exception) {
                LogUtil.e("AppWidgetDeviceSelect", "link: $e")
                LinkedAppWidgetFailureToast(this@AppWidgetDeviceSelectViewModel).send()
            }
        }
    }
}
