package android.dreame.module.ext

import androidx.lifecycle.LiveData

/**
 * asLiveData only narrows the static type. The returned object is the same mutable instance.
 */
object LiveDataExt {

    /** The read-only view of a view model's mutable source. */
    @JvmStatic
    fun <T> asLiveData(source: LiveData<T>): LiveData<T> = source
}
