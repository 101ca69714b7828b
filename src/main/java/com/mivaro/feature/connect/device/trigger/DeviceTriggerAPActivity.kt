/*
 * Drives the pairing step where the user resets a device into its access-point mode, then either
 * joins the device's Wi-Fi directly or sends the user to a manual AP connection page. Clicks and
 * lifecycle callbacks become DeviceTriggerUiAction values sent to the view model. The activity
 * observes DeviceTriggerUiState fields to update views, and DeviceTriggerUiEvent values to run
 * permission checks, a tips popup, the Wi-Fi request or navigation. On API 29 and above, connectAp
 * requests the device's SSID from ConnectivityManager and binds the whole process to it. The
 * shared networkCallback field and that process binding are torn down through
 * unregisterNetworkCallback from several paths: network loss, the EventBus disconnect event and
 * onDestroy.
 */
package com.mivaro.feature.connect.device.trigger

import android.content.Context
import android.content.Intent
import android.dreame.module.event.EventDisconnectAp
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.image.ImageLoader
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.trace.EventCommonHelper
import android.dreame.module.trace.ModuleCode
import android.dreame.module.trace.PairNetEventCode
import android.dreame.module.trace.PairNetPageId
import android.dreame.module.util.ActivityUtil
import android.dreame.module.util.LogUtil
import com.hjq.toast.ToastUtils
import android.dreame.module.view.CommonTitleView
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.mivaro.feature.connect.trace.BuriedConnectHelper
import com.mivaro.feature.connect.utils.permission.CheckWiFiPermissionDelegate
import com.mivaro.feature.connect.views.TriggerDeviceApTipsPopupwindow
import com.mivaro.feature.connectv2.config.step.SmartStepConnectDeviceApManager
import com.mivaro.feature.connectv2.printConnectivityManagerCallback
import com.mivaro.feature.ext.NetworkCallbackExt
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.smartlife.config.step.SmartStepHelperManger
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.connect.databinding.ActivityDevcieTriggerApBinding
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.therouter.TheRouter
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceTriggerAPActivity : BaseActivity<ActivityDevcieTriggerApBinding>() {
    val viewModel by viewModels<DeviceTriggerViewModel>()
    private val TAG = "DeviceTriggerAPActivity"
    /**
     * Created on first use; all location, GPS and Wi-Fi checks in checkNecessaryPermission go
     * through this one instance.
     */
    private val permissionDelegate by lazy {
        CheckWiFiPermissionDelegate(this)
    }

    //网络连接管理
    private val connectivityManager by lazy {
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * The one registered network request callback, or null when none is registered;
     * unregisterNetworkCallback resets it to null so the next connectAp builds a new callback.
     */
    private var networkCallback: NetworkCallbackExt? = null

    override fun initView() {
        binding.indicator.setIndex(2)
    }


    /**
     * 检查wifi开关和GPS开关
     */
    private fun checkNecessaryPermission() {
        // Re-runs itself after each prompt so the checks happen in order: location permission,
        // location service, then Wi-Fi switch. ClickGotoNext is dispatched only once all three
        // pass. A denied permission (it == false) ends the flow without a retry.
        if (!XXPermissions.isGranted(
                this,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            //没有权限 申请权限
            permissionDelegate.requestPermission(block = {
                if (it) {
                    checkNecessaryPermission()
                }
            })
            return
        } else {
            //有权限 判断是否打开了GPS
            if (!permissionDelegate.isLocationEnabled()) {
                //没有打开GPS 去打开GPS
                permissionDelegate.openGspLocationOpen {
                    //这里我们主要就是为了去开启GPS 其实开了还为开 都无所谓
                    checkNecessaryPermission()
                }
                return
            }
        }
        //判断wifi是否开启
        if (!permissionDelegate.isWifiOpen()) {
            //wifi 没打开 dialog 让用户自己去开启或者取消
            permissionDelegate.showWiFiOpenDialog()
            return
        }
        viewModel.dispatchAction(DeviceTriggerUiAction.ClickGotoNext)
    }


    /**
     * WifiNetworkSpecifier exists only from API 29 (Q); the caller in observe checks SDK_INT
     * before launching this in lifecycleScope.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun connectAp(){
        SmartStepHelperManger.clearSmartStepHelper()
        val boundNetwork = connectivityManager.boundNetworkForProcess
        // A callback that got onAvailable holds its network and the process is bound to it, so the
        // device AP is already joined and no new request is made. After onLosing or onLost,
        // network is null and the check fails, forcing a fresh request.
        if (networkCallback != null && boundNetwork != null && networkCallback?.network == boundNetwork){
            viewModel.dispatchAction(DeviceTriggerUiAction.GotoDeviceScanPage)
            return
        }

        connectivityManager.printConnectivityManagerCallback()
        showLoading()
        // Drops any earlier request and unbinds the process before registering again, so at most
        // one callback is ever registered.
        unregisterNetworkCallback()

        // Suspends for 2000 ms with the loading view shown between teardown and the new request.
        // If the activity is destroyed meanwhile, lifecycleScope is cancelled and no request is
        // made.
        delay(2000)
        hideLoading()

        networkCallback = object : NetworkCallbackExt() {
            override fun onAvailable(network: Network) {
                // Stored before anything else so the check in connectAp and the comparison in
                // onLost can see which network this callback received.
                this.network = network
                super.onAvailable(network)
                LogUtil.i(TAG, "onAvailable: bindProcessToNetwork: $network")
                // Routes all of the process's sockets over the device AP network, which has no
                // internet. Every teardown path therefore unbinds with bindProcessToNetwork(null).
                connectivityManager.bindProcessToNetwork(network)
                viewModel.dispatchAction(DeviceTriggerUiAction.GotoDeviceScanPage)
            }

            override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                super.onBlockedStatusChanged(network, blocked)
                LogUtil.i(TAG, "onBlockedStatusChanged: network: $network ,blocked: $blocked")
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                LogUtil.i(
                    TAG,
                    "onCapabilitiesChanged: this.network:${this.network} ,network: $network ,networkCapabilities: $networkCapabilities"
                )
            }

            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties
            ) {
                super.onLinkPropertiesChanged(network, linkProperties)
                LogUtil.i(
                    TAG,
                    "onLinkPropertiesChanged: network: $network ,linkProperties: $linkProperties"
                )
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                LogUtil.i(
                    TAG,
                    "onLinkPropertiesChanged: network: $network ,maxMsToLive: $maxMsToLive"
                )
                // Cleared here already, which is why onLost also compares against
                // boundNetworkForProcess.
                this.network = null
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                LogUtil.i(
                    TAG,
                    "onLost: network: $network"
                )
                // Only react when the lost network is the one this callback bound, or the one the
                // process is bound to (onLosing has already cleared this.network). A loss of some
                // other network must not unbind the process.
                if (this.network == network || connectivityManager.boundNetworkForProcess == network) {
                    // Unbinding happens right away; the unregister is launched on lifecycleScope,
                    // whose dispatcher is the main thread, instead of running on the callback's
                    // thread.
                    connectivityManager.bindProcessToNetwork(null)
                    lifecycleScope.launch {
                        unregisterNetworkCallback()
                    }
                }

                this.network = null
            }

            // Reached when the 60000 ms request timeout passes, or when no matching network can be
            // provided. The flow then falls back to the manual AP connection page.
            override fun onUnavailable() {
                super.onUnavailable()
                this.network = null
                LogUtil.i(TAG, "onUnavailable: ")

                //如果没有成功连接就走AP链接
                unregisterNetworkCallback()
                viewModel.dispatchAction(DeviceTriggerUiAction.GotoConnectApPage)
            }
        }

        // The SSID comes from the product info passed to this page; a missing name becomes an
        // empty string. The request below removes NET_CAPABILITY_INTERNET so the device AP, which
        // offers no internet, can still satisfy it.
        val networkSpecifier: WifiNetworkSpecifier =
            WifiNetworkSpecifier.Builder()
                .setSsid(viewModel.uiStates.value.productInfo?.deviceWifiName ?: "")
                .build()

        //构建指定网络条件
        val networkRequest = NetworkRequest
            .Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(networkSpecifier)
            .build()
        //发送请求
        LogUtil.i(TAG, "requestNetwork networkRequest:$networkRequest networkCallback:$networkCallback")

        // The third argument is the timeout in milliseconds that triggers onUnavailable;
        // networkCallback is non-null here because it was just assigned above.
        connectivityManager.requestNetwork(
            networkRequest,
            networkCallback!!,
            60000
        )
    }

    /**
     * Cancel resets the page state with ClickReset(false, true); confirm moves on to the Bluetooth
     * check. A null product image URL is passed as an empty string.
     */
    private fun showStayTips() {
        TriggerDeviceApTipsPopupwindow(this)
            .onCancelClick {
                //重置页面状态
                viewModel.dispatchAction(
                    DeviceTriggerUiAction.ClickReset(
                        false,
                        true
                    )
                )
            }
            .onConfirmClick {
                //验证蓝牙
                viewModel.dispatchAction(DeviceTriggerUiAction.CheckBluetoothOpen)
            }.url(viewModel.uiStates.value.productImageUrl ?: "")
            .showPopupWindow()
    }

    /**
     * Can be called repeatedly: a missing callback is skipped, and an exception from unregistering
     * (for example when it is already unregistered) is only printed. The process binding is
     * cleared whenever one exists, even if this activity did not set it.
     */
    internal fun unregisterNetworkCallback() {
        networkCallback?.also {
            LogUtil.i(TAG, "unregisterNetworkCallback networkCallback:${networkCallback}")

            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            networkCallback = null
        }

        if (connectivityManager.boundNetworkForProcess != null) {
            LogUtil.i(TAG, "unregisterNetworkCallback boundNetworkForProcess:null")
            connectivityManager.bindProcessToNetwork(null)
        }
    }

    override fun initListener() {
        // Back removes this activity through ActivityUtil and then also calls finish().
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                ActivityUtil.getInstance().finishActivityTop(this@DeviceTriggerAPActivity)
                finish()
            }

        })
        // Each user toggle of the reset checkbox is sent as ClickReset(isChecked, false); the
        // popup cancel path uses true for the second flag instead.
        binding.ctvStatus.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.dispatchAction(DeviceTriggerUiAction.ClickReset(isChecked, false))
        }
        // Confirm does not navigate directly; the view model answers with events such as
        // ShowStayTips or CheckPermission.
        binding.tvConfirm.setOnShakeProofClickListener {
            viewModel.dispatchAction(DeviceTriggerUiAction.CheckStayTime)
        }
    }


    override fun initData() {
        val lang = DeviceTokenProvider.getLanguage(this)
        // May be null when the extra is absent; the same "product_info" key is used when
        // forwarding to the next pages.
        val productInfo = intent.getParcelableExtra<StepData.ProductInfo>("product_info")
        viewModel.dispatchAction(DeviceTriggerUiAction.InitData(lang, productInfo))
    }

    override fun observe() {
        viewModel.uiStates.observeState(this, DeviceTriggerUiState::isLoading){
            if (it){
                showLoading()
            }else{
                hideLoading()
            }
        }
        // Confirm is enabled only while the state is reset; the checkbox is overwritten from state
        // only when isSettingView is true.
        viewModel.uiStates.observeState(this, DeviceTriggerUiState::isReset, DeviceTriggerUiState::isSettingView){ isReset, isSettingView ->
            binding.tvConfirm.isEnabled = isReset
            if (isSettingView) {
                binding.ctvStatus.isChecked = isReset
            }
        }
        viewModel.uiStates.observeState(this, DeviceTriggerUiState::productImageUrl){
            ImageLoader.getInstance().load(
                this,
                it,
                binding.ivDevice
            )
        }
        // Only the intro text is placed in a view.
        viewModel.uiStates.observeState(this, DeviceTriggerUiState::productTitle, DeviceTriggerUiState::productIntro){ productTitle, productIntro ->
            binding.tvContent.text = productIntro
        }
        viewModel.uiEvents.observeEvent(this){
            when(it){
                is DeviceTriggerUiEvent.ShowToast->{
                    ToastUtils.show(it.message)
                }
                is DeviceTriggerUiEvent.ShowStayTips -> {
                    showStayTips()
                }
                is DeviceTriggerUiEvent.CheckPermission->{
                    checkNecessaryPermission()
                }
                is DeviceTriggerUiEvent.AutoConnectDeviceAp->{
                    // API level 29 is Build.VERSION_CODES.Q, the minimum for the specifier-based
                    // request; older systems go straight to the manual AP page.
                    if (android.os.Build.VERSION.SDK_INT >= 29) {
                        lifecycleScope.launch {
                            connectAp()
                        }
                    } else {
                        viewModel.dispatchAction(DeviceTriggerUiAction.GotoConnectApPage)
                    }
                }
                is DeviceTriggerUiEvent.GotoRouterPasswordPage->{
                    TheRouter.build("/connect/device/routerPassword")
                        .withParcelable("product_info",viewModel.uiStates.value.productInfo).navigation()
                }
                is DeviceTriggerUiEvent.GotoConnectApPage->{
                    TheRouter.build("/connect/device/connectDeviceAp")
                        .withParcelable("product_info",viewModel.uiStates.value.productInfo)
                        .withString("device_wifi_name", viewModel.uiStates.value.productInfo?.deviceWifiName)
                        .navigation()
                }
                is DeviceTriggerUiEvent.GotoDeviceScanPage->{
                    // The successful auto-connect path opens the V2 router password page, while
                    // GotoRouterPasswordPage opens the older one.
                    TheRouter.build("/connect/device/routerPasswordV2")
                        .withParcelable("product_info",viewModel.uiStates.value.productInfo).navigation()

                }
            }

        }
    }

    //<editor-fold desc="监听设备配网完成&重置状态">
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun disConnectAp(event: EventDisconnectAp) {
        // Delivered on the main thread by EventBus. It clears the Wi-Fi request and process
        // binding, then disposes the AP connection manager.
        LogUtil.i("-----SmartStepConnectDeviceApManager.dispose----disConnectAp")
        unregisterNetworkCallback()
        SmartStepConnectDeviceApManager.dispose()
    }
    //</editor-fold>


    //<editor-fold desc="生周期处理">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister at the start of onDestroy, so events are only received while
        // the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Network teardown comes first, so the process is unbound even if the dispose below
        // throws.
        unregisterNetworkCallback()
        // runCatching swallows a failure in dispose so that clearSmartStepHelper and
        // super.onDestroy still run.
        runCatching {
            LogUtil.i("-----SmartStepConnectDeviceApManager.dispose---- onDestroy")
            SmartStepConnectDeviceApManager.dispose()
        }
        SmartStepHelperManger.clearSmartStepHelper()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.i("-----SmartStepConnectDeviceApManager.dispose----onNewIntent")
        // A relaunch into this existing instance disposes the AP connection manager, but leaves
        // the network request in place.
        SmartStepConnectDeviceApManager.dispose()
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {

        }
    }

    //后台切前台
    override fun onRestart() {
        super.onRestart()
        // Returning from the background is reported to the view model as NewIntent.
        viewModel.dispatchAction(DeviceTriggerUiAction.NewIntent)
    }

    override fun onResume() {
        super.onResume()
        // Logs the registered network callbacks each time the page is shown again.
        connectivityManager.printConnectivityManagerCallback()
    }

    override fun onStart() {
        super.onStart()

        // The model falls back from realProductModel to productModel to an empty string; the stay
        // time is sent as 0 on entering the page.
        EventCommonHelper.eventCommonPageInsert(
            ModuleCode.PairNetNew.code,
            PairNetEventCode.EnterPage.code,
            this.hashCode(),
            "",
            viewModel.uiStates.value.productInfo?.realProductModel ?: viewModel.uiStates.value.productInfo?.productModel ?: "",
            0,
            sessionId = BuriedConnectHelper.currentSessionID(),
            pageId = PairNetPageId.TriggerWifiApPage.code
        )
    }

    override fun onStop() {
        super.onStop()

        // The exit event reports stayTime() divided by 1000 with integer truncation, so 12500
        // gives 12.
        EventCommonHelper.eventCommonPageInsert(
            ModuleCode.PairNetNew.code,
            PairNetEventCode.ExitPage.code,
            this.hashCode(),
            "",
            viewModel.uiStates.value.productInfo?.realProductModel ?: viewModel.uiStates.value.productInfo?.productModel ?: "",
            (stayTime() / 1000).toInt(),
            sessionId = BuriedConnectHelper.currentSessionID(),
            pageId = PairNetPageId.TriggerWifiApPage.code
        )
    }



    //</editor-fold>
}
