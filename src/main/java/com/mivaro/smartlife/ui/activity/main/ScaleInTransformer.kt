/*
 * Page transformer that shrinks ViewPager2 pages as they move away from the center. Scale runs
 * from 1 at position 0 down to 0.95 at ±1 and beyond. The pivot slides toward the edge that faces
 * the centered page.
 */
package com.mivaro.smartlife.ui.activity.main

import android.os.Build
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

// 缩放的页面转换器
class ScaleInTransformer : ViewPager2.PageTransformer {
    companion object {
        const val DEFAULT_SCALE = 0.95f
        const val HALF_PIVOT = 0.5f
    }

    // 最小缩放比例
    private val minScale = DEFAULT_SCALE

    override fun transformPage(view: View, position: Float) {
        // Elevation is 0 at the center and negative for neighbours, so the current page draws
        // above them.
        if (Build.VERSION.SDK_INT > 21) view.elevation = -abs(position)
        val pageWidth = view.width
        // 设置水平中心(缩放的中点位置)
        view.pivotY = view.height / 2.0f
        view.pivotX = pageWidth / 2.0f

        when {
            (position < -1) -> {
                view.scaleX = minScale
                view.scaleY = minScale
                view.pivotX = pageWidth.toFloat()
            }
            (position <= 1) -> {
                if (position < 0) {
                    // Scale is linear from 0.95 at -1 to 1 at 0. For example, -0.5 gives scale
                    // 0.975 and pivot 0.75 of the width.
                    val scaleFactor = (1 + position) * (1 - minScale) + minScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth * (HALF_PIVOT * -position + HALF_PIVOT)
                } else {
                    val scaleFactor = (1 - position) * (1 - minScale) + minScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    // At 0.5 the scale is 0.975 and the pivot sits at a quarter of the width. At 1
                    // the pivot reaches 0, which matches the else branch.
                    view.pivotX = pageWidth * ((1 - position) * HALF_PIVOT)
                }
            }
            else -> {
                view.pivotX = 0F
                view.scaleX = minScale
                view.scaleY = minScale
            }
        }
    }
}
