/*
 * Binds one day's "today in history" card: the day label plus at most two events from item.list.
 * The first event always goes to the first row. A second block is filled and shown only when there
 * are two or more events.
 */
package com.ralterix.android.tools.widget.today

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.network.model.TodayInHistoryData
import com.ralterix.android.tools.widget.R

/**
 * The adapter keeps its own mutable copy of mList made by toMutableList, so later changes to the
 * caller's list are not seen; layoutResId picks the card layout, which must contain every id set
 * in convert.
 */
class TodayInHistoryAdapter(mList: List<TodayInHistoryData>, @field:LayoutRes private val layoutResId: Int) :
    BaseQuickAdapter<TodayInHistoryData, BaseViewHolder>(layoutResId, mList.toMutableList()) {
    public override fun convert(holder: BaseViewHolder, item: TodayInHistoryData) {
        holder.setText(R.id.must_history_today_date_tv, item.dayMonth)
        // Each branch sets every row it uses, because holders are reused and text or visibility
        // left from a previous card would otherwise remain; events beyond the second are never
        // shown.
        if (item.list.size > 1) {
            //有多条历史
            val second = item.list[1]
            val first = item.list[0]
            // Years get a "年 " suffix, so a date of "1949" shows as "1949年 ".
            holder.setText(R.id.must_history_today_data1_year_tv, first.date + "年 ")
                .setText(R.id.must_history_today_data1_tv, first.title)
                .setText(
                    R.id.must_history_today_data2_year_tv,
                    second.date + "年 "
                )
                .setText(R.id.must_history_today_data2_tv, second.title)
                .setVisible(R.id.must_shapeConstraintLayout_any, true)
        } else if (item.list.size == 1) {
            val entry = item.list[0]
            holder.setText(R.id.must_history_today_data1_year_tv, entry.date + "年 ")
                .setText(R.id.must_history_today_data1_tv, entry.title)
                .setVisible(R.id.must_shapeConstraintLayout_any, false)
        } else {
            // With no entries the second block is hidden and the first-row text is cleared.
            holder.setText(R.id.must_history_today_data1_year_tv, "")
                .setText(R.id.must_history_today_data1_tv, "")
                .setVisible(R.id.must_shapeConstraintLayout_any, false)
        }
    }


}
