/*
 * A RecyclerView that measures its width in the usual way but takes its parent's current height,
 * ignoring the height spec.
 */
package com.ralterix.android.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MySmartRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val parent = parent
        if (parent is ViewGroup) {
            // 高度直接取父布局的高度
            val height = parent.height
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthSpec),
                height
            )
        }
    }

}
