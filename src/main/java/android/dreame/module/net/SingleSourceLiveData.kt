package android.dreame.module.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows one request's LiveData at a time: a new source replaces the previous one, and its value
 * becomes this LiveData's value. [setSource] and [bindSource] also raise [loading] until the reply
 * arrives; [setSourceQuietly] leaves it alone.
 */
class SingleSourceLiveData<T>(private val loading: MutableLiveData<Boolean>) : MediatorLiveData<T>() {

    private var source: LiveData<T>? = null

    fun setSource(source: LiveData<T>) = follow(source, true)

    fun bindSource(source: LiveData<T>) = follow(source, true)

    fun setSourceQuietly(source: LiveData<T>) = follow(source, false)

    /**
     * Call on the main thread, since loading.value and addSource both require it.
     */
    private fun follow(newSource: LiveData<T>, showLoading: Boolean) {
        // Dropping the old source first means a late reply to an earlier request never overwrites
        // the newer one's value.
        source?.let { removeSource(it) }
        source = newSource
        if (showLoading) loading.value = true
        addSource(newSource) {
            // Every value from the source lowers loading again, not just the first.
            if (showLoading) loading.value = false
            value = it
        }
    }
}
