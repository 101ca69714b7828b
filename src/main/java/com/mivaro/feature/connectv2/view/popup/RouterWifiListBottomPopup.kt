/*
 * Shows router Wi-Fi networks in a bottom popup and reports the user's choice through three
 * optional callbacks. The caller fills the list with setList and sets the callbacks with chained
 * setters. Tapping a network or the manual-input link closes the popup before its callback runs.
 * Tapping rescan swaps the list area for a scanning indicator and greys every row until stopScanUi
 * restores them. The field wifiInfoList keeps the unmodified entries that clicks and
 * getWifiInfoList read, while the adapter may show scanning copies of them.
 */
package com.mivaro.feature.connectv2.view.popup

import android.content.Context
import android.dreame.module.ext.CommonExt
import android.dreame.module.view.SpaceDecoration
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.feature.connectv2.config.step.RouterWiFiBean
import com.mivaro.sdk.countly.EventPackHelper
import com.mivaro.smartlife.connect.R

import razerdp.basepopup.BasePopupWindow

class RouterWifiListBottomPopup(context: Context) : BasePopupWindow(context) {

    private lateinit var rv_wifi_list: RecyclerView
    private lateinit var tv_rescan: TextView
    private lateinit var tv_manual_input: TextView
    private lateinit var ll_scanning: View
    private lateinit var ll_content: View
    private lateinit var pb_searching: ProgressBar

    /**
     * Each listener stays null until its setter is called, and a click with no listener set only
     * dismisses the popup or switches the UI.
     */
    private var inputClickListener: (() -> Unit)? = null

    private var rescanClickListener: (() -> Unit)? = null

    private var itemClickListener: ((RouterWiFiBean, String) -> Unit)? = null

    /**
     * Item clicks index this list by adapter position, so it must keep the same order and length
     * as the rows on screen.
     */
    private val wifiInfoList = mutableListOf<RouterWiFiBean>()

    private lateinit var adapter: BaseQuickAdapter<RouterWiFiBean, BaseViewHolder>

    init {
        initView()
    }

    private fun initView() {
        // Outside taps and back presses are disabled, so from inside the popup only the close
        // icon, a network row or the manual-input link dismisses it.
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.popup_route_wifi_list_bottom)

        rv_wifi_list = findViewById(R.id.rv_wifi_list)
        tv_rescan = findViewById(R.id.tv_rescan)
        tv_manual_input = findViewById(R.id.tv_manual_input)
        ll_scanning = findViewById(R.id.ll_scanning)
        ll_content = findViewById(R.id.ll_content)
        pb_searching = findViewById(R.id.pb_searching)

        tv_manual_input.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // The adapter starts on the field list itself; setList and toggleScanUi later give it
        // other lists with the same entries.
        adapter =
            object : BaseQuickAdapter<RouterWiFiBean, BaseViewHolder>(
                R.layout.item_router_wifi,
                wifiInfoList
            ) {
                override fun convert(holder: BaseViewHolder, item: RouterWiFiBean) {
                    // A scanning row uses the grey name colour and the disabled Wi-Fi icon
                    // whatever its signal strength.
                    if (item.isScanning) {
                        holder.setText(R.id.tv_wifi_name, item.ssid).setTextColorRes(
                            R.id.tv_wifi_name, R.color.common_fillDark
                        )
                            .setImageResource(R.id.iv_wifi, R.drawable.ic_wifi_disable)
                            .setImageResource(R.id.iv_right, R.drawable.ic_wifi_enter_enable)
                            .setVisible(
                                R.id.iv_lock,
                                item.key_mgmt.contains("WPA2")
                                        || item.key_mgmt.contains("WPA")
                                        || item.key_mgmt.contains("WEP")
                                        || item.key_mgmt.contains("WPA3")
                            )
                            .setBackgroundResource(R.id.iv_lock, R.drawable.ic_wifi_lock_disable)
                    } else {
                        // The lock shows when key_mgmt contains WPA or WEP. The WPA test alone
                        // already matches WPA2 and WPA3, so "WPA2-PSK" shows the lock and "NONE"
                        // hides it.
                        holder.setText(R.id.tv_wifi_name, item.ssid).setTextColorRes(
                            R.id.tv_wifi_name, R.color.common_textNormal
                        )
                            .setImageResource(
                                R.id.iv_wifi, if (item.rssi >= -60) {
                                    R.drawable.ic_wifi_1
                                } else if (item.rssi >= -70) {
                                    R.drawable.ic_wifi_2
                                } else if (item.rssi >= -80) {
                                    R.drawable.ic_wifi_3
                                } else {
                                    R.drawable.ic_wifi_4
                                }
                            )
                            .setImageResource(R.id.iv_right, R.drawable.ic_wifi_enter_enable)
                            .setVisible(
                                R.id.iv_lock,
                                item.key_mgmt.contains("WPA2")
                                        || item.key_mgmt.contains("WPA")
                                        || item.key_mgmt.contains("WEP")
                                        || item.key_mgmt.contains("WPA3")
                            )
                            .setImageResource(R.id.iv_lock, R.drawable.ic_wifi_lock_enable)
                    }
                }
            }
        adapter.setOnItemClickListener { _, view, i ->
            EventPackHelper.onViewClick("com/dreame/feature/connectv2/view/popup/RouterWifiListBottomPopup", view)
            // The entry is read from the field, so a click during a scan still gets the original
            // entry with its stored isScanning value, not the grey copy.
            val item = wifiInfoList[i]
            val wifiSsid = item.ssid
            // The popup closes first, then the callback gets the entry and its ssid.
            dismiss()
            itemClickListener?.invoke(item, wifiSsid)
        }
        rv_wifi_list.addItemDecoration(SpaceDecoration(CommonExt.dp(16)))
        rv_wifi_list.layoutManager = LinearLayoutManager(context)
        rv_wifi_list.adapter = adapter
        tv_rescan.setOnClickListener {
            EventPackHelper.onViewClick("com/dreame/feature/connectv2/view/popup/RouterWifiListBottomPopup", it)
            // The UI switches to scanning before the caller's rescan runs, and it stays that way
            // until stopScanUi is called.
            toggleScanUi(true)
            rescanClickListener?.invoke()
        }

        tv_manual_input.setOnClickListener {
            EventPackHelper.onViewClick("com/dreame/feature/connectv2/view/popup/RouterWifiListBottomPopup", it)
            dismiss()
            inputClickListener?.invoke()
        }

        findViewById<View>(R.id.iv_close).setOnClickListener {
            EventPackHelper.onViewClick("com/dreame/feature/connectv2/view/popup/RouterWifiListBottomPopup", it)
            dismiss()
        }
    }

    // Re-renders every item with the scanning flag so the list greys out while a scan runs
    private fun toggleScanUi(show: Boolean) {
        ll_scanning.visibility = if (show) View.VISIBLE else View.GONE
        ll_content.visibility = if (show) View.GONE else View.VISIBLE
        // copy changes only the copies, so the field's entries stay as they were. With show false,
        // the rows are rebuilt from the field with the flag cleared.
        adapter.setNewInstance(wifiInfoList.map { it.copy(isScanning = show) }
            .toMutableList())
    }

    fun setList(wifiInfoList: MutableList<RouterWiFiBean>): RouterWifiListBottomPopup {
        // Inside this method the name wifiInfoList is the parameter. The field is refilled with
        // its entries, but the adapter is given the caller's list.
        this.wifiInfoList.clear()
        this.wifiInfoList.addAll(wifiInfoList)
        adapter.setNewInstance(wifiInfoList)
        return this
    }

    fun getWifiInfoList(): List<RouterWiFiBean> {
        // Returns the field list itself as a read-only view, holding the entries from the last
        // setList.
        return wifiInfoList
    }

    fun setInputClickListener(listener: (() -> Unit)): RouterWifiListBottomPopup {
        inputClickListener = listener
        return this
    }

    fun setRescanClickListener(listener: (() -> Unit)): RouterWifiListBottomPopup {
        rescanClickListener = listener
        return this
    }

    fun setWifiItemClickListener(listener: ((RouterWiFiBean, String) -> Unit)): RouterWifiListBottomPopup {
        itemClickListener = listener
        return this
    }

    /**
     * Call this when a scan finishes to hide the indicator and show normal rows built from the
     * current field entries.
     */
    fun stopScanUi(): RouterWifiListBottomPopup {
        toggleScanUi(false)
        return this
    }

}
