package com.mivaro.smartlife.utils.popup

/** One row of a popup menu: its icon, its text and whether it shows the new-message mark. */
data class PopupMenuItem(
    val iconRes: Int,
    val name: String,
    var showMessageInfo: Boolean = false,
)
