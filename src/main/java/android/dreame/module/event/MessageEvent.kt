package android.dreame.module.event

/**
 * An app-wide EventBus message: [code] says what happened (for example 274 "user info changed",
 * 277 "password set", 279 "share message read"), [data] carries what goes with it, if anything.
 */
class MessageEvent<T> @JvmOverloads constructor(val code: Int, val data: T? = null)
