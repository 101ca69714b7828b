/*
 * ViewModel that receives a LoginRepository through its constructor and keeps it private.
 */
package com.mivaro.smartlife.ui2.mine

import android.dreame.module.data.repository.LoginRepository
import androidx.lifecycle.ViewModel

class MineViewModel(private val repo: LoginRepository) : ViewModel() {


}
