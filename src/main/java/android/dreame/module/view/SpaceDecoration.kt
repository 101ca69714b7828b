package android.dreame.module.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spacing] pixels below every item of a list but the last. */
class SpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view being removed has position -1 and gets no space. With 3 items, positions 0 and 1
        // get spacing and 2 doesn't.
        outRect.bottom = if (position in 0 until count - 1) spacing else 0
    }
}
