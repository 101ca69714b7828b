package android.dreame.module.ext

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Uses the system density, rounded: 24 dp at density 2.75 is 66 px.
 */
object CommonExt {
    /** [value] dp in pixels of this screen. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}
