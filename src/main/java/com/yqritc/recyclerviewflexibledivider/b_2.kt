package com.yqritc.recyclerviewflexibledivider

import androidx.recyclerview.widget.RecyclerView

/** A divider of the same size (px) after every row. */
class b_2(private val size: Int) : FlexibleDividerDecoration.SizeProvider {
    override fun dividerSize(position: Int, parent: RecyclerView): Int = size
}
