/*
 * Wraps the listener in ClickProxy so repeat taps within interval ms are ignored.
 */
package com.mivaro.module.res.ext

import android.view.View

const val CLICK_INTERVAL = 800L

/**
 * 透过代理 实现防抖同时代码侵入性比较小
 */
fun View.setOnShakeProofClickListener(
    interval: Long = CLICK_INTERVAL, listener: View.OnClickListener
) {
    this.setOnClickListener(ClickProxy(interval, listener))
}
