/*
 * Converts dp to whole pixels by screen density, rounding to nearest.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.utils

import android.content.Context

object ToolUtils {

    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
