package com.ralterix.android.tools.widget.today

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.network.model.TodayInHistoryBean
import com.ralterix.android.tools.network.model.TodayInHistoryData
import com.ralterix.android.tools.widget.R

class TodayInHistoryAdapter(mList: List<TodayInHistoryData>, @field:LayoutRes private val layoutResId: Int) :
    BaseQuickAdapter<TodayInHistoryData, BaseViewHolder>(layoutResId, mList.toMutableList()) {
    public override fun convert(holder: BaseViewHolder, item: TodayInHistoryData) {
        holder.setText(R.id.must_history_today_date_tv, item.dayMonth)
        // Only the first two entries are shown and later ones are ignored. The second block is
        // visible only with two or more entries.
        if (item.list.size > 1) {
            //有多条历史
            val list2 = item.list[1] as TodayInHistoryBean
            val list1 = item.list[0] as TodayInHistoryBean
            // Year label example: date "1949" becomes "1949年 ".
            holder.setText(R.id.must_history_today_data1_year_tv, list1.date + "年 ")
                .setText(R.id.must_history_today_data1_tv, list1.title)
                .setText(
                    R.id.must_history_today_data2_year_tv,
                    list2.date + "年 "
                )
                .setText(R.id.must_history_today_data2_tv, list2.title)
                .setVisible(R.id.must_shapeConstraintLayout_any, true)
        } else if (item.list.size == 1) {
            val list = item.list[0] as TodayInHistoryBean
            holder.setText(R.id.must_history_today_data1_year_tv, list.date + "年 ")
                .setText(R.id.must_history_today_data1_tv, list.title)
                .setVisible(R.id.must_shapeConstraintLayout_any, false)
        } else {
            // With no entries the second block is hidden and the first-row text is cleared.
            holder.setText(R.id.must_history_today_data1_year_tv, "")
                .setText(R.id.must_history_today_data1_tv, "")
                .setVisible(R.id.must_shapeConstraintLayout_any, false)
        }
    }


}
