/*
 * A vertical step indicator. setIndex writes the step number and the bar count as text, then
 * colours the bars before that number blue and the rest in the other colour.
 */
package com.mivaro.feature.connect.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mivaro.smartlife.connect.R
import com.mivaro.smartlife.connect.databinding.LayoutConnectIndicatorBinding

/**
 * Step indicator of the pairing screens: "index/5" and five bars, the first [setIndex] of them lit.
 */
class ConnectIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = LayoutConnectIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * There are five bars, so the count text reads "/5".
     */
    private val bars = listOf(binding.view1, binding.view2, binding.view3, binding.view4, binding.view5)

    init {
        orientation = VERTICAL
        setIndex(1)
    }

    fun setIndex(index: Int) {
        binding.tvIndex.text = index.toString()
        binding.tvIndexCount.text = "/" + bars.size
        // Index 3 lights bars 0 to 2; an index of 0 or less lights none and 6 or more lights all,
        // while the text shows the number as given.
        bars.forEachIndexed { i, bar ->
            bar.setBackgroundColor(
                ContextCompat.getColor(context, if (i < index) R.color.blue else R.color.common_color_black_15)
            )
        }
    }
}
