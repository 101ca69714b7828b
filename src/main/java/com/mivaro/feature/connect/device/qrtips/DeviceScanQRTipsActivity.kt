/*
 * Shows a guide screen before QR-based device pairing. It reads the product info from the
 * launching intent and dispatches it to the view model as an InitData action. It later reads that
 * info back from uiStates to forward it to the connect route and to tag the page enter and exit
 * tracking events. Until InitData has been dispatched, productInfo is null, and the tracked model
 * falls back to an empty string. The tips animation is chosen by app language and phone brand, and
 * it plays when the view is set up.
 */
package com.mivaro.feature.connect.device.qrtips

import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.trace.EventCommonHelper
import android.dreame.module.trace.ModuleCode
import android.dreame.module.trace.PairNetEventCode
import android.dreame.module.trace.PairNetPageId
import android.dreame.module.view.CommonTitleView
import android.os.Build
import androidx.activity.viewModels
import com.blankj.utilcode.util.RomUtils
import com.mivaro.feature.connect.trace.BuriedConnectHelper
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.connect.R
import com.mivaro.smartlife.connect.databinding.ActivityDeviceScanQrTipsBinding
import com.therouter.TheRouter

class DeviceScanQRTipsActivity : BaseActivity<ActivityDeviceScanQrTipsBinding>() {

    private val viewModel: DeviceScanQRTipsViewModel by viewModels()

    override fun initData() {
        // On API 33 and above, the type-safe overload is used; older versions need the deprecated
        // reified call. A missing extra yields null, which is passed on unchanged.
        val productInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "product_info",
                StepData.ProductInfo::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<StepData.ProductInfo>("product_info")
        }
        viewModel.dispatchAction(DeviceScanQRTipsUiAction.InitData(productInfo))
    }

    override fun initListener() {
        binding.titleView.setOnButtonClickListener(object :
            CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                finish()
            }
        })

        binding.ivPlay.setOnShakeProofClickListener {
            // Taps while the animation is running are ignored, so a replay never restarts it
            // halfway through.
            if (!binding.ivDevice.isAnimating) {
                binding.ivDevice.playAnimation()
            }
        }
    }

    override fun initView() {
        binding.indicator.setIndex(4)
        binding.tvConfirm.setOnShakeProofClickListener {
            // Forwards the product info under the same "product_info" key it arrived with.
            // finish() then drops this guide, so backing out of the connect screen does not return
            // here.
            TheRouter.build("/connect/device/connect")
                .withParcelable("product_info", viewModel.uiStates.value.productInfo)
                .navigation()
            finish()
        }

        val language = DeviceTokenProvider.getLanguage(this)
        // Realme, OPPO and OnePlus devices get their own tips animation
        var realme = false
        // contains is case-sensitive, so only a lowercase "realme" in brand or manufacturer
        // matches; RomUtils covers the OPPO and OnePlus checks.
        if (Build.BRAND.contains("realme") || Build.MANUFACTURER.contains("realme")
            || RomUtils.isOppo() || RomUtils.isOneplus()
        ) {
            realme = true
        }

        // Only the exact string "zh" selects the Chinese assets; every other language value gets
        // the English variants.
        if ("zh" == language) {
            if (realme) {
                binding.ivDevice.setAnimation(R.raw.qr_connect_tips_oppo)
            } else {
                binding.ivDevice.setAnimation(R.raw.qr_connect_tips)
            }
        } else {
            if (realme) {
                binding.ivDevice.setAnimation(R.raw.qr_connect_tips_en_oppo)
            } else {
                binding.ivDevice.setAnimation(R.raw.qr_connect_tips_en)
            }
        }

        binding.ivDevice.playAnimation()
    }

    override fun onStart() {
        super.onStart()
        // The model tag uses realProductModel when set, else productModel, else "".
        EventCommonHelper.eventCommonPageInsert(
            ModuleCode.PairNetNew.code,
            PairNetEventCode.EnterPage.code,
            hashCode(),
            "",
            viewModel.uiStates.value.productInfo?.realProductModel ?: viewModel.uiStates.value.productInfo?.productModel ?: "",
            nowPageDuration = 0,
            sessionId = BuriedConnectHelper.currentSessionID(),
            pageId = PairNetPageId.QRConnectGuidePage.code
        )
    }

    override fun onStop() {
        super.onStop()
        // The exit event reports the stay as stayTime() divided by 1000 and truncated, so 2500
        // becomes 2 and 999 becomes 0.
        EventCommonHelper.eventCommonPageInsert(
            ModuleCode.PairNetNew.code,
            PairNetEventCode.ExitPage.code,
            hashCode(),
            "",
            viewModel.uiStates.value.productInfo?.realProductModel ?: viewModel.uiStates.value.productInfo?.productModel ?: "",
            (stayTime() / 1000).toInt(),
            sessionId = BuriedConnectHelper.currentSessionID(),
            pageId = PairNetPageId.QRConnectGuidePage.code
        )
    }

    override fun observe() {}
}
