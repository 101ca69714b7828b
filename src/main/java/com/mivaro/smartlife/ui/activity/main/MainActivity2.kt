package com.mivaro.smartlife.ui.activity.main

import android.content.Context
import android.content.Intent
import android.dreame.module.bean.DeviceListBean
import android.dreame.module.dto.DeviceListDTO
import android.dreame.module.event.DeviceStatusEvent
import android.dreame.module.manager.AccountManager
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.hjq.toast.ToastUtils
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.module.res.BottomEditConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityMain2Binding
import com.mivaro.smartlife.ui.activity.main.message.MessageActivity
import com.mivaro.smartlife.ui.activity.main.mine.MineActivity
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui.activity.ProductSelectListActivity
import com.mivaro.smartlife.ui.activity.ShareDeviceActivity
import com.mivaro.smartlife.service.push.PushAliasManager
import com.mivaro.smartlife.service.push.PushManager
import com.mivaro.smartlife.ui2.login.LoginActivity
import com.mivaro.smartlife.utils.popup.HomeDeviceAddPopupWindow
import com.mivaro.smartlife.viewmodel.HomeViewModel
import com.mivaro.smartlife.viewmodel.MainViewModel
import com.mivaro.smartlife.viewmodel.PushViewModel
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the user's devices as cards in a pager (pull to reload), the message and mine
 * icons (with a mark for unread share messages), "+" with its menu (add device, message, mine) and, when
 * logged out, a login button. Signed in, it registers the phone's push token and alias.
 */
class MainActivity2 : BaseActivity<ActivityMain2Binding>() {

    private val mainViewModel by ViewModelLazy(MainViewModel::class, ViewModelStoreProviderA(this), ViewModelFactoryProviderA(this))
    private val pushViewModel by ViewModelLazy(PushViewModel::class, ViewModelStoreProviderB(this), ViewModelFactoryProviderB(this))
    private val homeViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }
    private val deviceAdapter = HomeDeviceListAdapterFactory()
    private var hasMessage = false
    /**
     * -1 until setRemovePosition sets it. removeAt ignores -1.
     */
    private var removePosition = -1
    /**
     * Created on first use: when a list arrives, or in onDestroy at the latest.
     */
    private val mqttConnector by lazy(MqttClientFactory)

    override fun initView() {
        binding.viewPager.adapter = deviceAdapter
        binding.viewPager.setPageTransformer(ScaleInTransformer())
        binding.srlDevice.setEnableLoadMore(false)
        // Hidden until messageStat reports unread share messages.
        binding.ivMsgInfo.visibility = View.GONE
        // Decided once, when the view is set up.
        binding.btnLogin.visibility = if (AccountManager.isLoggedIn()) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        binding.srlDevice.setOnRefreshListener { loadDevices() }
        binding.ivMessage.setOnClickListener { startActivity(Intent(this, MessageActivity::class.java)) }
        binding.ivMine.setOnClickListener { startActivity(Intent(this, MineActivity::class.java)) }
        binding.ivAdd.setOnClickListener {
            // Built on each tap, so the message mark follows the latest hasMessage.
            val menu = HomeDeviceAddPopupWindow.createDefault(this, addMenuActions)
            menu.updateMessageInfo(hasMessage)
            menu.showPopupWindow(binding.ivAdd)
        }
        binding.btnLogin.setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)) }
        // position is the card's adapter position when "more" was tapped. The menu hands it back
        // to the actions.
        deviceAdapter.onMoreClick = { device, position ->
            HomeDeviceAddPopupWindow.createForDevice(this, device, position, deviceMenuActions).showPopupWindow(binding.viewPager)
        }
    }

    /** A card's menu: share, rename, delete for an owned device; delete (cancel receiving) for a shared one. */
    private val deviceMenuActions = object : DeviceActionCallback {
        override fun onShareDevice(device: DeviceListBean.Device?, position: Int) {
            // A menu without a device does nothing.
            device ?: return
            startActivity(Intent(this@MainActivity2, ShareDeviceActivity::class.java).putExtra("did", device.did))
        }

        override fun onRenameDevice(device: DeviceListBean.Device?, position: Int) {
            device ?: return
            // Prefilled with the name the card shows, or "" when even the model is missing.
            BottomEditConfirmDialog(this@MainActivity2).showWithContent(getString(R.string.rename),
                device.customName?.takeIf { it.isNotEmpty() } ?: device.deviceInfo?.displayName ?: device.model ?: "",
                getString(R.string.confirm), getString(R.string.cancel), { text ->
                    val name = text?.toString()?.trim().orEmpty()
                    // A blank name after trimming keeps the dialog open and sends nothing.
                    if (name.isEmpty()) return@showWithContent
                    dismiss()
                    // The card changes only once the server answers. A failure leaves the old
                    // name.
                    homeViewModel.renameDevice(device.did, name, 0).observe(this@MainActivity2) { result ->
                        if (result != null && result.isSuccess) {
                            // Updated in place with no reload, at the position the card had when
                            // the menu opened.
                            device.customName = name
                            deviceAdapter.notifyItemChanged(position)
                        } else {
                            ToastUtils.show(getString(R.string.operate_failed))
                        }
                    }
                }, DismissEditDialogAction)
        }

        override fun onDeleteDevice(device: DeviceListBean.Device?, position: Int) {
            device ?: return
            val bindDomain = device.bindDomain
            // The first label of bindDomain with a dash: "eu.example.com" gives "-eu", and no
            // domain gives "".
            val host = if (bindDomain.isNullOrEmpty()) "" else "-" + bindDomain.split(".")[0]
            // The owner unbinds the device. Anyone else only stops receiving the share.
            if (device.isMaster) {
                val hostRef = Ref.ObjectRef<String>()
                hostRef.element = host
                BottomConfirmDialog(this@MainActivity2).show(getString(R.string.delete_device_confirm), getString(R.string.confirm),
                    getString(R.string.cancel), UnbindDeviceConfirm(this@MainActivity2, position, hostRef, device), CancelDialogAction)
            } else {
                BottomConfirmDialog(this@MainActivity2).show(getString(R.string.share_cancel_confirm), getString(R.string.confirm),
                    getString(R.string.cancel), ConfirmUnbindAction(this@MainActivity2, position, host, device), DismissConfirmDialog)
            }
        }
    }

    /** The default menu's rows in order: add device, message, mine. */
    private val addMenuActions = object : DeviceActionCallback {
        override fun onShareDevice(device: DeviceListBean.Device?, position: Int) {
            startActivity(Intent(this@MainActivity2, ProductSelectListActivity::class.java))
        }

        override fun onRenameDevice(device: DeviceListBean.Device?, position: Int) {
            startActivity(Intent(this@MainActivity2, MessageActivity::class.java))
        }

        override fun onDeleteDevice(device: DeviceListBean.Device?, position: Int) {
            startActivity(Intent(this@MainActivity2, MineActivity::class.java))
        }
    }

    override fun observeViewModels() {
        // A failed load keeps the cards shown, and the refresh ends either way. With PAGE_SIZE 10,
        // a load of 9 cards reaches MainDataHolder and a load of 10 does not.
        mainViewModel.deviceList.observe(this) { result ->
            binding.srlDevice.finishRefresh()
            if (result != null && result.isSuccess) {
                // Null records clear the cards.
                deviceAdapter.setList(result.data?.page?.records)
                // Connected again after each successful load, with the adapter's live list.
                mqttConnector.connect(this, deviceAdapter.data)
                // Only a whole list: a full page may have more after it.
                if (deviceAdapter.itemCount < PAGE_SIZE) MainDataHolder.onDeviceListLoaded(this, deviceAdapter.data)
            }
        }

        mainViewModel.removeResult.observe(this) { result ->
            hideLoading()
            if (result != null && result.isSuccess) {
                // Uses the position saved before the request. A failed removal keeps the card.
                deviceAdapter.removeAt(removePosition)
                ToastUtils.show(getString(R.string.delete_success))
            } else {
                ToastUtils.show(getString(R.string.delete_failed))
            }
        }

        // The token calls go out while their results are watched.
        pushViewModel.getRegisterTokenResult().observe(this) { Log.d(TAG, "push token registered: ${it?.isSuccess}") }
        pushViewModel.getRefreshTokenResult().observe(this) { Log.d(TAG, "push token refreshed: ${it?.isSuccess}") }

        mainViewModel.messageStat.observe(this) { result ->
            if (result != null && result.isSuccess && result.data != null) {
                // Only unread share messages light the mark.
                hasMessage = result.data.shareUnread > 0
                binding.ivMsgInfo.visibility = if (hasMessage) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initData() {
        // When logged out, nothing loads and no push token or alias is registered.
        if (AccountManager.isLoggedIn()) {
            // At most PAGE_SIZE devices, since load more is switched off in initView.
            loadDevices()
            mainViewModel.loadMessageStat()
            pushViewModel.registerPushToken()
            // SubscribeTopicAction takes an alias only; with no channel's token there is none to subscribe.
            PushAliasManager.fetchAlias(this) { alias -> alias?.let(SubscribeTopicAction) }
            // A channel's new token can arrive on its service's thread; the view model's calls run on the main one.
            PushManager.setOnNewDeviceTokenCallBack { runOnUiThread { pushViewModel.refreshPushToken() } }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws on a second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Status events are taken only while the screen is started.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Cleared so that a later token does not reach this destroyed activity.
        PushManager.setOnNewDeviceTokenCallBack(null)
        mqttConnector.disconnect()
        super.onDestroy()
    }

    /** A card's state follows its device's MQTT status. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatus(event: DeviceStatusEvent) {
        // Matched by did. Events for devices not in the list are dropped.
        val index = deviceAdapter.data.indexOfFirst { it.did == event.did }
        if (index < 0) return
        deviceAdapter.data[index].latestStatus = event.status
        // Any status marks the device online. Nothing here sets it offline.
        deviceAdapter.data[index].isOnline = true
        deviceAdapter.notifyItemChanged(index)
    }

    private fun loadDevices() {
        mainViewModel.loadDeviceList(DeviceListDTO(0, PAGE_SIZE, null, 1))
    }

    companion object {
        private const val PAGE_SIZE = 10
        private const val TAG = "MainActivity2"

        /**
         * These give code outside the class access to the activity's private members.
         */
        fun setRemovePosition(activity: MainActivity2, position: Int) {
            activity.removePosition = position
        }

        fun showLoading(activity: MainActivity2) = activity.showLoading()

        fun getMainViewModel(activity: MainActivity2): MainViewModel = activity.mainViewModel
    }
}
