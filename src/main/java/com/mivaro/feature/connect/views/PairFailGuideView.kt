package com.mivaro.feature.connect.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Holder of the pairing-failure guide in the step-fail list; the items fill it.
 */
class PairFailGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Items stack top to bottom. Nothing else is configured here.
     */
    init {
        orientation = VERTICAL
    }
}
