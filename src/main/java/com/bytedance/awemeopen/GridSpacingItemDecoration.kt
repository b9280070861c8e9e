/*
 * Adds spacing around single-span grid cells and splits each horizontal gap between neighbours.
 * Any layout other than GridLayoutManager, and any item spanning several columns, gets no offsets.
 */
package com.bytedance.awemeopen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        if (layoutManager == null) {
            return
        }
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
        if (layoutParams == null) {
            return
        }
        val column = layoutManager.spanCount
        if (1 == layoutParams.spanSize) {
            val position: Int = layoutParams.spanIndex
            val spacing: Int = spacing
            // Example with spacing 30 and 3 columns: index 0 gets left 0 and right 20, index 1
            // gets 10 and 10, index 2 gets 20 and 0, so inner gaps are 30 and outer edges 0.
            outRect.left = spacing * position / column
            outRect.right = spacing - (position + 1) * spacing / column
            outRect.top = spacing
        }
    }
}
