/*
 * Loads the user's device list for the feedback home screen: a SetLanguage action starts a fetch
 * through a repository whose data source is chosen by login state. Each stage of the flow updates
 * the shared state, which starts with loading true.
 */
package com.mivaro.smartlife.ui2.feedback.home

import android.dreame.module.data.Result
import android.dreame.module.data.repository.Repository
import android.dreame.module.data.source.device.DeviceDataSource
import android.dreame.module.data.source.device.SharedDeviceDataSource
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.util.AccountStateUtils
import com.zj.mvi.core.setState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FeedbackHomeViewModel: BaseViewModel<FeedbackHomeState, FeedbackHomeEffect>() {
    /**
     * The source is picked once, when the view model is built, so a later login or logout does not
     * switch it.
     */
    private val repository = Repository(
        if (AccountStateUtils.isLoggedIn()){
            SharedDeviceDataSource
        }else{
            DeviceDataSource()
        }
    )
    
    private fun loadDevices(lang:String) {
        //加载设备列表
        viewModelScope.launch {
            // Beginning at 0 with a page size of 9999 asks for the whole list in one request.
            repository.getDeviceList(begin = 0, page = 9999, lang=lang)
                .onStart { stateFlow.setState {
                    copy(loading = true)
                } }
                .catch { stateFlow.setState {
                    copy(loading = false) }
                }
                .collect {
                    when(it){
                        is Result.Success -> {
                            stateFlow.setState {
                                // A null page or records sets deviceList to null, not to an empty
                                // list.
                                copy(loading = false, deviceList = it.data?.page?.records)
                            }
                        }
                        else -> {
                            stateFlow.setState {
                                copy(loading = false)
                            }
                        }
                    }
                }
            
        }
    }
    
    /**
     * Each SetLanguage launches a new fetch without cancelling earlier ones, and other actions are
     * ignored.
     */
    override fun dispatchAction(acton: UiAction) {
        when(acton){
            is FeedbackHomeAction.SetLanguage -> {
                loadDevices(acton.lang)
            }
        }
    }
    
    override fun createInitialState(): FeedbackHomeState {
        return FeedbackHomeState(loading = true)
    }
}
