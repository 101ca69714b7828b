/*
 * Supplies the activity's ViewModelStore, reading it at call time rather than at construction.
 */
package com.mivaro.smartlife.ui.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderB(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
