package com.mivaro.module.base.mvi

/** A one-off thing a [BaseViewModel] tells its screen (a toast, a page to open). */
interface UiEvent
