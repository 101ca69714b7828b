/*
 * Declares a screen on the home "mine" layout whose view, data and view-model hooks are all empty.
 */
package com.mivaro.smartlife.ui.activity.main.mine

import com.mivaro.smartlife.databinding.ActivityHomeMineBinding
import com.mivaro.smartlife.ui2.base.BaseActivity

class MineActivity : BaseActivity<ActivityHomeMineBinding>() {
    override fun initView() {
    }

    override fun initData() {
    }

    override fun observeViewModels() {
    }
}
