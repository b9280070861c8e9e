package com.yqritc.recyclerviewflexibledivider

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView

/** Colour of the ranking lists' dividers: a light grey line between rows. */
class a_2 : FlexibleDividerDecoration.ColorProvider {
    override fun dividerColor(position: Int, parent: RecyclerView): Int = Color.parseColor("#F1F1F1")
}
