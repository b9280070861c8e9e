/*
 * Binds weather items into list rows: a date label, temperature, wind direction and level, an
 * air-quality badge with a matching background, and a sky icon. The adapter keeps its own mutable
 * copy of the list it is given. convert picks each row's date label by layout position from one of
 * two TimeUtil lists, chosen by isToday.
 */
package com.ralterix.android.tools.weather

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.TimeUtil
import com.ralterix.android.tools.network.model.WeatherDailyBeanV2

class FutureWeatherLineAdapter(data: List<WeatherDailyBeanV2.ItemFutureWeatherV2>, val isToday: Boolean = false) :
    BaseQuickAdapter<WeatherDailyBeanV2.ItemFutureWeatherV2, BaseViewHolder>(
        R.layout.item_line_future_weather, data.toMutableList()
    ) {
    private var minTopValue = 0
    private var maxTopValue = 1

    fun setMaxTop(maxTopValue: Int) {
        this.maxTopValue = maxTopValue
    }

    fun setMinTop(minTopValue: Int) {
        this.minTopValue = minTopValue
    }

    public override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemFutureWeatherV2) {
        // Both TimeUtil lists are indexed by this position, so each must hold at least as many
        // labels as the adapter has rows, or the lookup throws.
        val layoutPosition = holder.layoutPosition
        if (isToday) {
            holder.setText(
                R.id.must_date_str_tv, TimeUtil.getFutureTimeStrings()[layoutPosition]
            )
        } else {
            holder.setText(
                R.id.must_date_str_tv, TimeUtil.getTimeStrings()[layoutPosition]
            )
        }
        holder.setText(R.id.must_temperature_max_tv, "${item.temperature}°")
        holder.setText(R.id.must_wind_tv, WeatherStatusUtil.getWindDescByNum(item.windDescNum))
        // Any positive speed is shown as a number with the level suffix, so 3 becomes "3级"; zero
        // or a negative value shows the fixed text below instead.
        if (item.windSpeed > 0) {
            holder.setText(R.id.must_wind_level_tv, "${item.windSpeed}级")

        } else {
            holder.setText(R.id.must_wind_level_tv, "微风")
        }
        holder.setText(
            R.id.must_quality_tv, WeatherStatusUtil.getAirQualityDesc(item.airQuality)
        )
        holder.setBackgroundResource(
            R.id.must_quality_tv, WeatherStatusUtil.getDescBgColorId(item.airQuality)
        )
        val imageView = holder.getView<ImageView>(R.id.must_status_day_iv)
        // The sky code is mapped to a status first, and that status then chooses the day icon's
        // image.
        WeatherStatusUtil.setIconImageByStatus(
            imageView, WeatherStatusUtil.getWeatherStatusByNum(item.skyconNum)
        )

    }
}
