/*
 * Holds the device list for MainActivity2's pager and binds one full-page card per device. setList
 * replaces the whole list, and removeAt drops one page with an animated removal. The card's more
 * icon reports the device and its current position through onMoreClick.
 */
package com.mivaro.smartlife.ui.activity.main

import android.dreame.module.bean.DeviceListBean
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ItemHomeDevice2Binding

/**
 * The device cards of MainActivity2's pager: one page per device with its name and its state.
 */
class HomeDeviceListAdapter : RecyclerView.Adapter<HomeDeviceListAdapter.Holder>() {

    class Holder(val binding: ItemHomeDevice2Binding) : RecyclerView.ViewHolder(binding.root)

    private val devices = mutableListOf<DeviceListBean.Device>()

    /**
     * Exposes the backing list as a read-only List, so callers see removals and replacements but
     * cannot change it through this property.
     */
    val data: List<DeviceListBean.Device> get() = devices

    /** The card's "more" icon: opens the device's menu. */
    var onMoreClick: ((DeviceListBean.Device, Int) -> Unit)? = null

    fun removeAt(position: Int) {
        // An out-of-range position, such as a stale index after setList, is ignored instead of
        // throwing.
        if (position !in devices.indices) return
        devices.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setList(list: List<DeviceListBean.Device>?) {
        devices.clear()
        if (list != null) devices.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemHomeDevice2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 takes only pages that fill it.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        // Name order: a non-empty custom name, else the product display name, else the model.
        holder.binding.tvDeviceName.text = device.customName?.takeIf { it.isNotEmpty() } ?: device.deviceInfo?.displayName ?: device.model
        holder.binding.tvDeviceState.setText(if (device.isOnline) R.string.online else R.string.offline)
        // bindingAdapterPosition is read at click time, so the menu gets the page's current index
        // even after earlier pages were removed without rebinding this one.
        holder.binding.ivDeviceMore.setOnClickListener { onMoreClick?.invoke(device, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = devices.size
}
