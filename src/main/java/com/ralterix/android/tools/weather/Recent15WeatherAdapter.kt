/*
 * Binds each daily forecast item to a tab cell that shows its date, weekday and morning sky
 * status, with the item's isSelect flag driving the cell's selected state.
 */
package com.ralterix.android.tools.weather

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.TimeUtil
import com.ralterix.android.tools.network.model.WeatherDailyBeanV2.ItemWeatherDailyBeanV2

class Recent15WeatherAdapter(list: MutableList<ItemWeatherDailyBeanV2>)
    : BaseQuickAdapter<ItemWeatherDailyBeanV2, BaseViewHolder>(
    R.layout.item_tab_date, list){
    override fun convert(holder: BaseViewHolder, item: ItemWeatherDailyBeanV2) {
        holder.getView<View>(R.id.must_item_tab_date_any).isSelected = item.isSelect

        // TimeUtil receives the item's position minus one, so the first item is passed -1 and the
        // second 0.
        val position = getItemPosition(item)
        holder.setText(R.id.must_date_tv, TimeUtil.getDelayDay(position - 1))
        holder.setText(R.id.must_date_str_tv, TimeUtil.getDelayWeek(position - 1))
        holder.setText(
            R.id.must_status_tv, WeatherStatusUtil.getStringEntityByDesc(
                item.morningSkyconNum
            )
        )
    }
}
