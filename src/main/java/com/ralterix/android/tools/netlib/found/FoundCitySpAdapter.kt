/*
 * Binds FoundCitySpModel rows to three TextViews. Ranks "1" to "3" in the first column show a
 * medal drawable in place of the number. Because rows are recycled, the first bind of each view
 * stores its original text colours and background in a view tag. Any other rank restores that
 * saved look, so a recycled badge row does not leak its badge onto later rows.
 */
package com.ralterix.android.tools.netlib.found

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundCitySpAdapter :
    BaseQuickAdapter<FoundCitySpModel, BaseViewHolder>(R.layout.item_found_city_sp, null) {
    override fun convert(holder: BaseViewHolder, item: FoundCitySpModel) {
        holder.setText(R.id.must_tv1, item.str1)
        holder.setText(R.id.must_tv2, item.str2)
        holder.setText(R.id.must_tv3, item.str3)
        val tv1 = holder.getView<TextView>(R.id.must_tv1)
        // The tag is only written once per view, so it always holds the layout's untouched look,
        // captured before any badge was applied.
        if (tv1.getTag(R.id.must_tv1) == null) tv1.setTag(R.id.must_tv1, tv1.textColors to tv1.background)
        when (item.str1) {
            "1" -> {
                // A fully transparent text colour hides the digit, so only the badge background is
                // visible.
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_1th)
            }
            "2" -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_2th)
            }
            "3" -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_3th)
            }
            else -> {
                // For example, a view first bound to rank "2" and later reused for rank "7" gets
                // its saved colours and background back here, losing the badge.
                @Suppress("UNCHECKED_CAST")
                val original = tv1.getTag(R.id.must_tv1) as Pair<ColorStateList, Drawable?>
                tv1.setTextColor(original.first)
                tv1.background = original.second
            }
        }

    }
}
