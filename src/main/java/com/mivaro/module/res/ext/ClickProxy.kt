/*
 * Drops clicks that arrive within interval ms of the last click that was forwarded.
 */
package com.mivaro.module.res.ext

import android.view.View

/**
 * 防抖
 */
open class ClickProxy(
    private val interval: Long = CLICK_INTERVAL, private val origin: View.OnClickListener
) : View.OnClickListener {
    private var lastclick = 0L

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastclick >= interval) {
            origin.onClick(v)
            // Stamped after origin returns, so timing runs from handler completion.
            lastclick = System.currentTimeMillis()
        }

    }
}
