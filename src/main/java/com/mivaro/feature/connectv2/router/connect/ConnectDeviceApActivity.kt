/*
 * Guides the user through joining a device's own Wi-Fi access point by hand, then moves on to the
 * router-password step. Three sources feed the current SSID into the view model: a Wi-Fi network
 * callback registered in initData, a short SSID poll started in each onResume, and the return from
 * system Wi-Fi settings. Once a link looks like the device AP, extracted either reports success
 * directly or sends a UDP connection request and reports its result. The view model answers with
 * events that show loading, show toasts, close the tips dialog or navigate on success. canVisible
 * is true between resume and pause, and it decides whether success is handled on screen or posted
 * as a notification that reopens this activity with the same extras.
 */
package com.mivaro.feature.connectv2.router.connect

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import android.dreame.module.ext.isDeviceApSSID
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.ext.ssidConvertDeviceModel
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.trace.EventCommonHelper
import android.dreame.module.trace.ModuleCode
import android.dreame.module.trace.PairNetEventCode
import android.dreame.module.util.LogUtil
import android.dreame.module.view.CommonTitleView
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NotificationUtils
import com.hjq.toast.ToastUtils
import com.mivaro.feature.connect.trace.BuriedConnectHelper
import com.mivaro.feature.connect.utils.permission.CheckWiFiPermissionDelegate
import com.mivaro.feature.connect.views.ManualConnectTipsDialog
import com.mivaro.feature.connectv2.config.step.SmartStepConnectDeviceApManager
import com.mivaro.feature.connectv2.config.step.UdpSendCallback
import com.mivaro.feature.connectv2.config.step.connect.MyNetworkCallback
import com.mivaro.feature.ext.isApIp
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.smartlife.config.step.SendDataParam
import com.mivaro.smartlife.config.step.SmartStepHelperManger
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.connect.R
import com.mivaro.smartlife.connect.databinding.ActivityConnectDeviceApBinding
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.therouter.TheRouter
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class ConnectDeviceApActivity : BaseActivity<ActivityConnectDeviceApBinding>() {


    /**
     * Takes every UI action from this screen and is the source of both the observed state (SSID,
     * product info, AP name) and the one-shot events handled in observe.
     */
    private val viewModel: ConnectDeviceApViewModel by viewModels()

    private val permissionDelegate by lazy { CheckWiFiPermissionDelegate(this) }
    /**
     * Holds the SSID poll started in onResume. It is cancelled on pause, before opening Wi-Fi
     * settings and before a UDP request, so the poll cannot run extracted again while those are in
     * progress.
     */
    var gotoSettingJob: Job? = null

    private val connectivityManager by lazy {
        applicationContext.getSystemService(
            ConnectivityManager::class.java
        ) as ConnectivityManager

    }
    private var manualConnectTipsDialog: ManualConnectTipsDialog? = null

    /**
     * Runs when the user comes back from system Wi-Fi settings, whatever the result code. If the
     * phone is still not on the device AP, the manual-connect tips dialog is shown. Otherwise
     * loading is shown while the network callback and the resume poll finish the check.
     */
    private val gotoSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            val ssid = getConnectedSsid(this)
            if (!ssid.isDeviceApSSID()) {
                showManualDialog()
            } else {
                viewModel.dispatchAction(ConnectDeviceApUiAction.ShowLoading(true))
            }
        }

    /**
     * Registered once from initData and unregistered in onPause (only when finishing) or
     * onDestroy. The request matches any Wi-Fi transport, so the callback also fires for the home
     * router and relies on its own checks to find the device AP.
     */
    fun listenToConnectionDeviceAp() {
        LogUtil.i("listenToConnectionDeviceAp registerNetworkCallback callback: ${networkCallback}")
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }



    /**
     * True only while the screen is in the foreground. When false, a detected AP connection posts
     * a notification instead of dispatching ConnectApSuccess.
     */
    private var canVisible = false

    override fun initData() {
        canVisible = true
        // A missing extra becomes an empty name instead of null before it reaches the view model.
        val name = intent.getStringExtra("device_wifi_name") ?: ""
        val productInfo = intent.getParcelableExtra<StepData.ProductInfo>("product_info")
        // The shared StepData.productModel is overwritten only when the extra carries a non-null
        // model. Otherwise the value already there is kept.
        productInfo?.productModel?.let { StepData.productModel = it }
        // InitData must be dispatched before the SSID and the callback so that productInfo and the
        // AP name are in state when the first SSID change or link event arrives.
        viewModel.dispatchAction(ConnectDeviceApUiAction.InitData(productInfo,name))
        val ssid = getConnectedSsid(this)
        viewModel.dispatchAction(ConnectDeviceApUiAction.SSIDChange(ssid))

        listenToConnectionDeviceAp()
        lifecycleScope.launch {
            // Records the page view. The model prefers realProductModel, then productModel, then
            // an empty value when productInfo is null.
            EventCommonHelper.eventCommonPageInsert(
                ModuleCode.PairNetNew.code,
                PairNetEventCode.ManualConnectAp.code, this.hashCode(), "",
                productModel = viewModel.uiStates.value.productInfo?.realProductModel?: viewModel.uiStates.value.productInfo?.productModel?:"" ,
                relatedId = BuriedConnectHelper.currentSessionID()
            )
        }

    }

    override fun initView() {
        // Marks this as the fourth step in the pairing indicator, taking setIndex as zero-based.
        binding.layoutManual.indicator.setIndex(3)
        binding.layoutManual.tvChangeQrnet.visibility = View.GONE
        val productModel = intent.getParcelableExtra<StepData.ProductInfo>("product_info")?.productModel?:""
        // Looks for a "." at index 7 or earlier. For example, "mivaro.vacuum.r2205" gives index 6,
        // so substring(0, 13) gives "mivaro.vacuum", and the hint shows "mivaro-vacuum-xxx".
        val firstLengthIndex = productModel.lastIndexOf(".", 7)
        val tempModel = if (firstLengthIndex != -1) {
            // firstLengthIndex + 7 can exceed the model length. That is the case for a model with
            // a dot at index 7 or earlier but fewer than 7 characters after it. The end is
            // capped at the model length in that case.
            productModel.substring(0, minOf(firstLengthIndex + 7, productModel.length)).replace(".", "-").plus("-xxx")
        } else {
            "mivaro-xxx-xxx"
        }

        val textNotFound = getString(R.string.text_not_found, tempModel)
        binding.layoutManual.tvTip2.text = getString(R.string.text_manual_connect_1, tempModel)
        binding.layoutManual.tvWifiNoFound.text = SpannableString(textNotFound).apply {
            this.setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Leaves this flow for the boot-up guide, passing the current product info, and finishes
        // so that back does not return here.
        binding.layoutManual.tvWifiNoFound.setOnShakeProofClickListener {
            LogUtil.i("tvWifiNoFound: ${SmartStepHelperManger.getSmartStepHelper(this).isManualConnectStep()}")
            TheRouter.build("/connect/device/bootUp")
                .withParcelable(
                    "product_info",
                    viewModel.uiStates.value.productInfo
                )
                .navigation()
            finish()
        }
        // Only a "zh" language picks the Chinese animation. Every other language gets the English
        // one. showManualDialog uses the same rule.
        if ("zh" == DeviceTokenProvider.getLanguage(this)) {
            binding.layoutManual.ivDevice.setAnimation(R.raw.maunal_connect)
        } else {
            binding.layoutManual.ivDevice.setAnimation(R.raw.maunal_connect_en)
        }
        binding.layoutManual.ivDevice.playAnimation()

        // A running SSID poll is cancelled first, so it cannot call extracted while the permission
        // prompts and Wi-Fi settings are open. onResume starts a fresh poll afterwards.
        binding.layoutManual.btnSettingWifi.setOnShakeProofClickListener {
            if (gotoSettingJob?.isActive == true) {
                gotoSettingJob?.cancel()
            }
            checkNecessaryPermission()
        }
        binding.titleView.setOnButtonClickListener(object :
            CommonTitleView.SimpleButtonClickListener() {
            // Unlike the system back press, the title back icon only finishes and does not route
            // back to the trigger-AP screen.
            override fun onLeftIconClick() {
                finish()
            }
        })

        binding.layoutManual.ivPlay.setOnShakeProofClickListener {
            // Taps during playback are ignored, so the animation is never restarted midway.
            if (!binding.layoutManual.ivDevice.isAnimating) {
                binding.layoutManual.ivDevice.playAnimation()
            }
            return@setOnShakeProofClickListener
        }

    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // Re-renders only when currentSSID changes. A null SSID shows the prefix alone.
        viewModel.uiStates.observeState(this, ConnectDeviceApUiState::currentSSID) {
            binding.layoutManual.tvWifiName.text =
                getString(R.string.text_current_wifi_prefix) + (it ?: "")
        }
        viewModel.uiEvents.observeEvent(this) { event ->
            when (event) {
                is ConnectDeviceApUiEvent.ConnectApSuccess -> {

                }

                is ConnectDeviceApUiEvent.Success -> {
                    // Takes the current SSID, and the model derived from it, into the product info
                    // passed on. If productInfo is null, null is forwarded.
                    val productInfo = viewModel.uiStates.value.productInfo?.copy(
                        ssid = viewModel.uiStates.value.currentSSID,
                        devModel = viewModel.uiStates.value.currentSSID.ssidConvertDeviceModel()
                    )
                    // Success always ends this screen, carrying the view model's
                    // isSupportDeviceScan flag to the password step.
                    TheRouter.build("/connect/device/routerPasswordV2")
                        .withParcelable(
                            "product_info",
                            productInfo
                        )
                        .withBoolean("isSupportDeviceScan",event.isSupportDeviceScan)
                        .navigation()
                    finish()
                }

                is ConnectDeviceApUiEvent.ShowLoading -> if (event.loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
                is ConnectDeviceApUiEvent.DismissManualDialog -> {
                    dismissManualDialog()
                }
                is ConnectDeviceApUiEvent.ShowToast -> ToastUtils.show(event.message)
            }

        }

    }

    /**
     * Checks run in a fixed order: location permission, then the system location switch, then
     * Wi-Fi settings. Reading the connected SSID on Android needs both. Each granted prompt
     * re-enters this method, so the next check runs. A denied permission simply stops, and Wi-Fi
     * settings are not opened.
     */
    private fun checkNecessaryPermission() {
        //先校验权限是否授予
        if (!(XXPermissions.isGranted(
                this,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            ))
        ) {
            permissionDelegate.requestPermission {
                if (it) {
                    //权限获取成功，重新走校验流程
                    checkNecessaryPermission()
                    return@requestPermission
                }
                return@requestPermission
            }
        } else {
            //判断系统 GPS 定位有没有开启
            if (!permissionDelegate.isLocationEnabled()) {
                permissionDelegate.openGspLocationOpen {
                    //开启定位后，重新走校验流程
                    checkNecessaryPermission()
                }
                return
            } else {
                gotoSettingLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    /**
     * Does the real detection work. Capability changes only refresh the SSID shown. Link-property
     * changes decide whether the network is the device AP.
     */
    val networkCallback: MyNetworkCallback = object : MyNetworkCallback(this, false) {

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // The SSID is read from the system again instead of taken from network, so it reflects
            // the current Wi-Fi connection.
            val ssid = getConnectedSsid(this@ConnectDeviceApActivity)
            val maybeDeviceApSSID = maybeDeviceApSSID()
            LogUtil.i("onCapabilitiesChanged network: ${network} ,ssid = ${ssid} ,isDeviceApSSID:${maybeDeviceApSSID}")
            viewModel.dispatchAction(ConnectDeviceApUiAction.SSIDChange(ssid))

        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            // Uses the inherited check on this network. Only a true result binds the process and
            // goes on to the connection step.
            val ret = maybeConnectDeviceAp(network)
            val ssid = getConnectedSsid(applicationContext)
            viewModel.dispatchAction(ConnectDeviceApUiAction.SSIDChange(ssid))
            val maybeDeviceApSSID = maybeDeviceApSSID()
            LogUtil.i("onLinkPropertiesChanged network: ${network} ,ret:${ret} ,ssid = ${ssid}, isDeviceApSSID = ${maybeDeviceApSSID}")
            if (ret) {
                LogUtil.i("onLinkPropertiesChanged bindProcessToNetwork network: ${network} ,boundNetworkForProcess:${connectivityManager.boundNetworkForProcess}")
                // The AP network is stored in the inherited field before binding, so the base
                // class can refer to it later.
                mNetwork = network
                // Routes all of this process's sockets over the device AP, so the UDP request in
                // extracted reaches the device even though the AP gives no internet access.
                connectivityManager.bindProcessToNetwork(network)
                if (!canVisible) {
                    sendManualConnectSuccess()
                } else {
                    extracted(ssid)
                }
            }
        }
    }



    private var notify_id = 1

    /**
     * Confirms the AP connection and reports the result as a ConnectApSuccess action. It is
     * reached from the network callback on the main thread and from the resume poll on the IO
     * dispatcher.
     */
    private fun extracted(ssid: String?) {
        viewModel.dispatchAction(ConnectDeviceApUiAction.SSIDChange(ssid))
        val isDeviceApSSID = ssid.isDeviceApSSID()

        val network = connectivityManager.activeNetwork
        val linkProperties = connectivityManager.getLinkProperties(network)
        // Checks the system's active network, not the one passed to the callback. Missing link
        // properties count as not on the AP.
        val ret = linkProperties?.isApIp() == true
        LogUtil.i("extracted network: ${network} ,ssid = ${ssid}, linkProperties = ${linkProperties} ,ret:${ret}")

        LogUtil.i("extracted network: ${network} ,ssid = ${ssid}, isDeviceApSSID = ${isDeviceApSSID} ")

        if (ret) {
            // When the SSID equals the AP name already in state, success is reported at once and
            // no UDP request is sent.
            if (viewModel.uiStates.value.deviceApName == ssid) {
                viewModel.dispatchAction(ConnectDeviceApUiAction.ConnectApSuccess(true))
            } else {
                if (gotoSettingJob?.isActive == true) {
                    gotoSettingJob?.cancel()
                }
                // The poll is cancelled first so it cannot start a second request while this one
                // runs. The request and the value 3000 go to the manager, which reports progress
                // through the callbacks below.
                val sendDataParam = SendDataParam()
                SmartStepConnectDeviceApManager.sendMessage(
                    sendDataParam.requestConnectionParam(), 3000, object : UdpSendCallback {
                        override fun onStarted() {
                            super.onStarted()
                        }

                        override fun onStoped() {
                            super.onStoped()
                        }

                        override fun onSendSuccess() {
                            super.onSendSuccess()
                        }

                        override fun onReceiveSuccess(data: String) {
                            super.onReceiveSuccess(data)
                            // The device's reply is parsed as JSON. The result is true only when
                            // config_net_ver is exactly "V2.0". A missing key gives false.
                            val ret = JSONObject(data).optString("config_net_ver") == "V2.0"

                            // If the screen went to the background while waiting, the user is
                            // notified instead, and no success action is dispatched.
                            if(!canVisible){
                                sendManualConnectSuccess()
                            }else{
                                viewModel.dispatchAction(ConnectDeviceApUiAction.ConnectApSuccess(ret))
                            }

                        }

                        override fun onReceiveFailed(msg: String?, error: java.lang.Exception) {
                            super.onReceiveFailed(msg, error)
                            // Receive failure, general error and send failure all report the same
                            // ConnectApSuccess(false).
                            viewModel.dispatchAction(ConnectDeviceApUiAction.ConnectApSuccess(false))
                        }

                        override fun onError(msg: String, error: Exception?) {
                            super.onError(msg, error)
                            viewModel.dispatchAction(ConnectDeviceApUiAction.ConnectApSuccess(false))
                        }

                        override fun onSendFail(ex: Exception) {
                            super.onSendFail(ex)
                            viewModel.dispatchAction(ConnectDeviceApUiAction.ConnectApSuccess(false))
                        }
                    })

            }
        }

    }


    /**
     * super finishes this activity. The two flags then bring an existing trigger-AP screen to the
     * front and clear everything above it, instead of stacking a new copy.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        TheRouter.build("/connect/device/triggerAp").addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        ).navigation()
    }

    override fun onDestroy() {
        try {
            LogUtil.i("onDestroy unregisterNetworkCallback networkCallback:$networkCallback")
            // This may already have run in onPause when the activity was finishing. The catch
            // takes the exception ConnectivityManager throws for a callback that is not
            // registered.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtil.e("onDestroy unregisterNetworkCallback networkCallback:$networkCallback ${Log.getStackTraceString(e)}")
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (gotoSettingJob?.isActive == true) {
            gotoSettingJob?.cancel()
        }

        // From here until the next onResume, link events that reach the device AP post a
        // notification.
        canVisible = false

        if (isFinishing) {
            try {
                LogUtil.i("onPause unregisterNetworkCallback networkCallback:$networkCallback")
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        canVisible = true
        // Refreshes the SSID once right away, because the user may have changed Wi-Fi while the
        // screen was hidden.
        lifecycleScope.launch {
            val ssid = getConnectedSsid(this@ConnectDeviceApActivity)
            viewModel.dispatchAction(ConnectDeviceApUiAction.SSIDChange(ssid))

        }
        // Tries up to five times, waiting 2000 ms after each miss, so the last read comes about 8
        // seconds after resume. The first non-null SSID, of any network, is passed to extracted
        // and ends the loop.
        gotoSettingJob = lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0 until 5) {
                val ssid = getConnectedSsid(this@ConnectDeviceApActivity)

                if (ssid != null) {
                    extracted(ssid)
                    break
                }
                delay(2000)
            }
        }

    }


    /**
     * Posts a high-importance notification on the "connect_default" channel. Tapping it reopens
     * this activity with the extras it was started with.
     */
    private fun sendManualConnectSuccess() {
        val channelConfig =
            NotificationUtils.ChannelConfig("connect_default", "ConnectDefault", 4).setShowBadge(false)
                .setImportance(NotificationManager.IMPORTANCE_HIGH)
        // Request code 299 stays the same on every call, and no update flag is set.
        val pendingIntent = PendingIntent.getActivity(
            this,
            299,
            Intent(this, ConnectDeviceApActivity::class.java).apply {
                putExtras(intent)
            },
            PendingIntent.FLAG_IMMUTABLE
        )
        // notify_id goes up after each post (1, 2, …), so repeated successes add new notifications
        // instead of replacing the previous one.
        NotificationUtils.notify(notify_id++, channelConfig) {
            it.setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher
                )
            )
                .setSmallIcon(
                    IconCompat.createWithResource(this, R.drawable.notifi_small_icon)
                )
                .setAutoCancel(true)
                .setChannelId("connect_default")
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.text_local_notification))
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(longArrayOf(0, 1000, 500, 1000))//This sets the vibrate pattern

        }
    }

    /**
     * A new dialog is built on every call and stored in the field, so dismissManualDialog acts on
     * the most recently shown one.
     */
    private fun showManualDialog() {
        manualConnectTipsDialog =
            ManualConnectTipsDialog(this)
        val tips = if ("zh" == DeviceTokenProvider.getLanguage(this)) {
            R.raw.maunal_connect
        } else {
            R.raw.maunal_connect_en
        }
        manualConnectTipsDialog?.setApName(StepData.getDeviceApName())?.setAnimation(tips)
            ?.showPopupWindow()
    }

    /**
     * The field is cleared only when the dialog was showing. A dialog that is already hidden is
     * left referenced until the next showManualDialog replaces it.
     */
    private fun dismissManualDialog() {
        if (manualConnectTipsDialog?.isShowing == true) {
            manualConnectTipsDialog?.dismiss()
            manualConnectTipsDialog = null
        }
    }


}
