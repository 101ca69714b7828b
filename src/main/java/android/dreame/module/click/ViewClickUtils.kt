package android.dreame.module.click

import android.view.View
import com.mivaro.module.res.ext.CLICK_INTERVAL
import com.mivaro.module.res.ext.setOnShakeProofClickListener

/** Click listeners that ignore repeated taps within [CLICK_INTERVAL] (or the interval given). */
object ViewClickUtils {

    /**
     * With JvmOverloads, Java gets a two-argument form that uses CLICK_INTERVAL. JvmStatic drops
     * the INSTANCE qualifier.
     */
    @JvmStatic
    @JvmOverloads
    fun setOnClickListener(view: View, interval: Long = CLICK_INTERVAL, block: View.OnClickListener) {
        view.setOnShakeProofClickListener(interval, block)
    }
}
