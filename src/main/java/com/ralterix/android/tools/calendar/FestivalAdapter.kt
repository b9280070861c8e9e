/*
 * Binds each UpcomingFestivals item into one row of the given layout, filling the month, day,
 * festival name and data views and showing differDay as a count of days.
 */
package com.ralterix.android.tools.calendar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.network.model.UpcomingFestivals

class FestivalAdapter(layoutId: Int, list: MutableList<UpcomingFestivals>) :
    BaseQuickAdapter<UpcomingFestivals, BaseViewHolder>(layoutId, list) {

    override fun convert(holder: BaseViewHolder, item: UpcomingFestivals) {
        holder.setText(R.id.must_month_tv, item.month)
        holder.setText(R.id.must_day_of_month_tv, item.dayOfMonth)
        holder.setText(R.id.must_festival_tv, item.festival)
        holder.setText(R.id.must_data_tv, item.data)
        // differDay is turned into text with the 天 suffix appended, since setText is given a
        // string here.
        holder.setText(R.id.must_differ_day_tv, item.differDay.toString() +"天")
    }

}
