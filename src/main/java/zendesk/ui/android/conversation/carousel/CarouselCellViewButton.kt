/*
 * Inflates a single carousel action button and binds it to a CarouselAction: its label, text
 * colour, enabled state, a background chosen by list position, and a click callback. The layout is
 * inflated in init, before any call to setAction reads the lazily looked-up button.
 */
package zendesk.ui.android.conversation.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import kotlin.jvm.JvmOverloads

import zendesk.ui.android.R
import zendesk.ui.android.internal.lazyViewById

internal class CarouselCellViewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val actionButton: TextView by lazyViewById(R.id.zuia_carousel_list_item_article_button)

    init {
        inflate(context, R.layout.zuia_view_carousel_item_button, this)
    }

    fun setAction(
        cellAction: CarouselAction,
        @ColorInt
        actionTextColor: Int,
        isEnabled: Boolean,
        isLastItem: Boolean
    ) {
        actionButton.text = cellAction.text
        actionButton.setTextColor(actionTextColor)
        if (isLastItem) {
            actionButton.setBackgroundResource(R.drawable.zuia_ic_carousel_cell_action_ripple_bottom)
        } else {
            actionButton.setBackgroundResource(R.drawable.zuia_ic_carousel_cell_action_ripple)
        }
        actionButton.isEnabled = isEnabled
        // Each call to setAction replaces any earlier listener, and a click passes the whole
        // action back to its own clickListener.
        actionButton.setOnClickListener {
            cellAction.clickListener.invoke(cellAction)
        }
    }
}
