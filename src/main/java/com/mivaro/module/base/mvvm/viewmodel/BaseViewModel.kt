/*
 * Gives each screen model one lazily built UiState, which holds a String event channel and a
 * Boolean event channel, each created on first use.
 */
package com.mivaro.module.base.mvvm.viewmodel

import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

open class BaseViewModel: ViewModel() {

    val uiState: UiState by lazy {
        UiState()
    }

    inner class UiState {
        val stringEvent: UnPeekLiveData<String> by lazy { UnPeekLiveData() }
        val booleanEvent: UnPeekLiveData<Boolean> by lazy { UnPeekLiveData() }
    }
}
