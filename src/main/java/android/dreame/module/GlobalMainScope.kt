package android.dreame.module

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The app-wide coroutine scope on the main thread, for work that outlives any one screen. */
object GlobalMainScope : CoroutineScope by MainScope()
