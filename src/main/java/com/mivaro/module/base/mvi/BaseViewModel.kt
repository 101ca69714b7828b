package com.mivaro.module.base.mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The view model of the MVI screens: the screen sends [UiAction]s to [dispatchAction], watches the
 * state [S] in [uiStates] and takes the one-off events [E] from [uiEvents]. Subclasses change the
 * state with stateFlow.setState { copy(...) } and send events with eventChannel.setEvent(...)
 * (com.zj.mvi.core).
 */
abstract class BaseViewModel<S, E> : ViewModel() {

    protected abstract fun createInitialState(): S

    /**
     * Lazy, so createInitialState runs on first access after the subclass is constructed, not from
     * this constructor.
     */
    val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    val uiStates: StateFlow<S> by lazy { stateFlow.asStateFlow() }

    /**
     * Events sent while nobody collects wait in the buffer. receiveAsFlow delivers each event to a
     * single collector only.
     */
    val eventChannel: Channel<E> = Channel(Channel.BUFFERED)

    val uiEvents: Flow<E> = eventChannel.receiveAsFlow()

    abstract fun dispatchAction(acton: UiAction)
}
