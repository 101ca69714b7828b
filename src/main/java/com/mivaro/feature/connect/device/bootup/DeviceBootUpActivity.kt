package com.mivaro.feature.connect.device.bootup

import android.dreame.module.view.CommonTitleView
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.connect.databinding.ActivityDevcieBootUpBinding
import com.therouter.TheRouter

/**
 * /connect/device/bootUp: reached when the device's hotspot is not found. The user powers the
 * device on (again) and ticks that it is up; confirm goes back to the trigger-AP step with the
 * same product info.
 */
class DeviceBootUpActivity : BaseActivity<ActivityDevcieBootUpBinding>() {

    /**
     * Null when started without the extra; it is passed on as it is.
     */
    private val productInfo: StepData.ProductInfo? by lazy {
        intent.getParcelableExtra<StepData.ProductInfo>("product_info")
    }

    override fun initView() {
        binding.indicator.setIndex(1)
        // Confirm follows the check box from the start, so it is off until the user ticks it.
        binding.tvConfirm.isEnabled = binding.ctvStatus.isChecked
    }

    override fun initListener() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                finish()
            }
        })
        binding.ctvStatus.setOnCheckedChangeListener { _, isChecked ->
            binding.tvConfirm.isEnabled = isChecked
        }
        binding.tvConfirm.setOnShakeProofClickListener {
            TheRouter.build("/connect/device/triggerAp")
                .withParcelable("product_info", productInfo)
                .navigation(this)
            // Closed so that back from the trigger-AP step doesn't return here.
            finish()
        }
    }

    override fun observe() {}
}
