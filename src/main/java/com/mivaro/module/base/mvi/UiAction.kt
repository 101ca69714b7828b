package com.mivaro.module.base.mvi

/** What a screen asks its [BaseViewModel] to do (BaseViewModel.dispatchAction). */
interface UiAction
