package com.zj.mvi.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

/** Replaces the state with the one [reducer] makes from it. */
fun <S> MutableStateFlow<S>.setState(reducer: S.() -> S) {
    // StateFlow drops a value equal to the current one, so a reducer returning equal state
    // notifies no one.
    value = value.reducer()
}

/** Sends a one-off event to the screen; the channel keeps it until the screen takes it. */
fun <E> SendChannel<E>.setEvent(event: E) {
    // trySend never suspends; an event the channel cannot take now is not sent.
    trySend(event)
}

/** Calls [action] with [prop] of the state, at start and each time it changes, while [owner] is started. */
fun <S, A> StateFlow<S>.observeState(owner: LifecycleOwner, prop: KProperty1<S, A>, action: (A) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each return to STARTED collects afresh, so action runs again with the current value
            // even if it has not changed.
            map { prop.get(it) }.distinctUntilChanged().collect { action(it) }
        }
    }
}

/** As above for two parts of the state, passed together whenever either changes. */
fun <S, A, B> StateFlow<S>.observeState(
    owner: LifecycleOwner, prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, action: (A, B) -> Unit
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Pair compares both parts, so a change in either passes.
            map { Pair(prop1.get(it), prop2.get(it)) }.distinctUntilChanged().collect { action(it.first, it.second) }
        }
    }
}

/** Calls [action] with each event while [owner] is started. */
fun <E> Flow<E>.observeEvent(owner: LifecycleOwner, action: (E) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection stops when the owner drops below STARTED and resumes when it returns.
            collect { action(it) }
        }
    }
}
