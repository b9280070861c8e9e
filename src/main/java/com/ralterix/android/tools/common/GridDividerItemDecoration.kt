/*
 * Spaces the cells of a grid: getItemOffsets reserves the gaps, and onDraw paints them behind the
 * items. The column gap is split so that every column loses the same width, and every row after
 * the first gets a top gap.
 */
package com.ralterix.android.tools.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the cells of a grid: horizontalSpace (px) between columns, verticalSpace (px)
 * between rows, painted in color.
 */
class GridDividerItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().also { it.color = color }

    /**
     * Any layout manager that is not a grid counts as one column.
     */
    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCount(parent)
        val column = position % spanCount
        // Each cell gives up horizontalSpace*(spanCount-1)/spanCount in total. Example: with 3
        // columns and 30 px, the left/right offsets are 0/20, 10/10 and 20/0.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position >= spanCount) verticalSpace else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // This top strip matches the top offset that getItemOffsets gives to rows after the
            // first.
            if (position >= spanCount(parent)) {
                c.drawRect(
                    child.left.toFloat(), (child.top - verticalSpace).toFloat(),
                    child.right.toFloat(), child.top.toFloat(), paint
                )
            }
            if (horizontalSpace > 0) {
                c.drawRect(
                    child.right.toFloat(), child.top.toFloat(),
                    (child.right + horizontalSpace).toFloat(), child.bottom.toFloat(), paint
                )
            }
        }
    }
}
