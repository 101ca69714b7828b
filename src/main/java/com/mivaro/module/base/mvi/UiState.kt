package com.mivaro.module.base.mvi

/** What a screen shows, held by a [BaseViewModel] as one immutable value. */
interface UiState
