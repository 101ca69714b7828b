/*
 * Binds each popup menu item to a row with its name, icon and message badge, and shows the divider
 * on every row except the last.
 */
package com.mivaro.smartlife.utils.popup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R

class HomeDeviceAddAdapter : BaseQuickAdapter<PopupMenuItem, BaseViewHolder>(R.layout.item_home_device_add) {

    override fun convert(holder: BaseViewHolder, item: PopupMenuItem) {
        holder.setText(R.id.tv_name, item.name)
        holder.setImageResource(R.id.iv_icon, item.iconRes)

        // setVisible hides the badge but keeps its layout space.
        holder.setVisible(R.id.iv_msg_info,item.showMessageInfo)
        // 非最后一项显示分隔线
        holder.setVisible(R.id.view_divider, holder.layoutPosition != itemCount - 1)
    }
}
