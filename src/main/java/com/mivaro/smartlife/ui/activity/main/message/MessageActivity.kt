/*
 * Declares a screen on the home message layout whose view, data and view-model hooks are all
 * empty.
 */
package com.mivaro.smartlife.ui.activity.main.message

import com.mivaro.smartlife.databinding.ActivityHomeMessageBinding
import com.mivaro.smartlife.ui2.base.BaseActivity

class MessageActivity : BaseActivity<ActivityHomeMessageBinding>() {
    override fun initView() {
    }

    override fun initData() {
    }

    override fun observeViewModels() {
    }
}
