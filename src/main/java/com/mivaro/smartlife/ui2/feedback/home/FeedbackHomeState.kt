package com.mivaro.smartlife.ui2.feedback.home

import android.dreame.module.data.entry.Device
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.module.base.mvi.UiEvent
import com.mivaro.module.base.mvi.UiState

/** The feedback home: the device list is loading, and the account's devices. */
data class FeedbackHomeState(
    val loading: Boolean,
    val deviceList: List<Device>? = null,
) : UiState

sealed class FeedbackHomeAction : UiAction {
    /**
     * lang is handed on as given.
     */
    data class SetLanguage(val lang: String) : FeedbackHomeAction()
}

sealed class FeedbackHomeEffect : UiEvent {
    /**
     * A one-off message for a toast.
     */
    data class ShowToast(val message: String) : FeedbackHomeEffect()
}
