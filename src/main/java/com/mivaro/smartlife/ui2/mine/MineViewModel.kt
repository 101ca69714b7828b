package com.mivaro.smartlife.ui2.mine

import android.dreame.module.data.repository.FeedbackHistoryIntent
import androidx.lifecycle.ViewModel

/**
 * repo is held for the ViewModel's lifetime.
 */
class MineViewModel(private val repo: FeedbackHistoryIntent) : ViewModel() {


}
