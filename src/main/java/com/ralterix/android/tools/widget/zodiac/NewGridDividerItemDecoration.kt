/*
 * Spaces a grid evenly: each cell takes a share of horizontalSpace on its left and right so that
 * every column gives up the same width. Every row after the first gets verticalSpace on its top.
 */
package com.ralterix.android.tools.widget.zodiac

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gaps of a grid of spanCount columns: horizontalSpace (px) between columns, verticalSpace (px) between rows. */
class NewGridDividerItemDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // With spanCount 3 and horizontalSpace 30, column 0 gets 0 left and 20 right, column 1
        // gets 10 and 10, and column 2 gets 20 and 0. Adjacent gaps then total 30, and each cell
        // gives up 20.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        // Positions below spanCount form the first row, which gets no top gap.
        if (position >= spanCount) outRect.top = verticalSpace
    }
}
