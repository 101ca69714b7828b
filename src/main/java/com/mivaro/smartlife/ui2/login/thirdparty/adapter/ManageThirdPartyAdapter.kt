/*
 * Binds each third-party entry to a row with its name and a checkbox, and hides the divider on the
 * last row. Checkbox toggles go to the one registered listener together with the row position.
 */
package com.mivaro.smartlife.ui2.login.thirdparty.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R

class ManageThirdPartyAdapter :
    BaseQuickAdapter<ThirdPartyItem, BaseViewHolder>(R.layout.item_manage_third_bind) {

    private var checkedChangeListener: OnCheckedChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: ThirdPartyItem) {
        holder.setText(R.id.tv_name, item.name)
        holder.setGone(R.id.view_divider, holder.layoutPosition == data.size - 1)

        val cbSetting = holder.getView<CheckBox>(R.id.cb_setting)
        // 先移除监听，避免设置选中状态时触发回调
        cbSetting.setOnCheckedChangeListener(null)
        cbSetting.isChecked = item.isChecked
        // The listener reads holder.layoutPosition and cbSetting.isChecked when the toggle
        // happens, so a recycled row reports its current position. item.isChecked is not updated
        // here; only the listener sees the change.
        cbSetting.setOnCheckedChangeListener { _, _ ->
            checkedChangeListener?.onCheckedChanged(holder.layoutPosition, cbSetting.isChecked)
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.checkedChangeListener = onCheckedChangeListener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(position: Int, isChecked: Boolean)
    }
}
