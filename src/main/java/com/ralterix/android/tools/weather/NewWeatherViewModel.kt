/*
 * Fetches weather data for a longitude and latitude and publishes it through LiveData: a home
 * summary with the lunar date and refresh time, the detail for one day, and text-to-speech audio
 * as a Base64 string. Each request runs in viewModelScope, wraps the API call in runCatching, and
 * writes LiveData only from the result branches. Temperature extremes are found by sorting a copy
 * of a forecast list, then widened by two degrees into maxTop/minTop bounds. weatherDailyBean, the
 * play status and the audio text are holders for callers to set and read.
 */
package com.ralterix.android.tools.weather

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import calendar.CalendarDay
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.DateUtil
import com.ralterix.android.tools.common.TimeUtil
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.HomeWeatherTotalData
import com.ralterix.android.tools.network.model.LunarDate
import com.ralterix.android.tools.network.model.WeatherDailyBeanV2
import com.ralterix.android.tools.network.model.WeatherDailyBeanV2.ItemFutureWeatherV2
import com.ralterix.android.tools.network.model.WeatherDailyBeanV2.ItemWeatherDailyBeanV2
import com.ralterix.android.tools.network.model.WeatherHomeBean
import com.ralterix.android.tools.network.model.WeatherHomeBean.ItemDailyBean
import kotlinx.coroutines.launch

class NewWeatherViewModel:BaseViewModel<BaseRepository<*>>() {

    /**
     * 用于接收天气播报音频的Base64编码字符串的MutableLiveData。
     * 默认初始值为null，表示尚未有数据。
     */
    val mWeatherForecastAudioBase64 = MutableLiveData<String?>()

    /**
     * 用于跟踪天气播报音频播放状态的MutableLiveData。
     * 默认初始值为false，表示音频未在播放。
     */
    var mWeatherForecastPlayStatus = MutableLiveData<Boolean>(false)

    /**
     * 用于缓存天气播报的文本内容的变量。
     * 默认初始值为空字符串，表示暂无文本数据。
     */
    var mWeatherAudioText: String = ""
    /**
     * Set on every getHomeWeatherInfo call, including on failure, when it gets an empty
     * WeatherHomeBean, so observers always receive a value.
     */
    val totalWeatherData = MutableLiveData<HomeWeatherTotalData>()
    /**
     * Only set when the detail request succeeds; a failed request leaves the previous value in
     * place.
     */
    val detailLiveData = MutableLiveData<ItemWeatherDailyBeanV2>()


    var weatherDailyBean = WeatherDailyBeanV2()


    /**
     * Sorts the list in place by maxTemperature, highest first, and returns the first entry;
     * callers pass a copy so the bean's own list keeps its order.
     */
    private fun getMax(list: MutableList<ItemDailyBean>): Int {
        if (list.size > 1) {
            list.sortWith { o1, o2 ->
                compareValues(o2.maxTemperature, o1.maxTemperature)
            }
        }
        return list[0].maxTemperature
    }

    /**
     * Temperatures are strings parsed as Double and truncated toward zero, so "23.7" counts as 23
     * and "-0.5" as 0; an empty list yields 20.
     */
    private fun getMaxV2(list: MutableList<ItemFutureWeatherV2>): Int {
        if (list.size == 0) return 20

        if (list.size > 1) {
            list.sortWith { o1, o2 ->
                compareValues(o2.temperature.toDouble().toInt(), o1.temperature.toDouble().toInt())
            }
        }
        return list[0].temperature.toDouble().toInt()
    }

    /**
     * Sorts the list in place by minTemperature, lowest first, and returns the first entry.
     */
    private fun getMin(list: MutableList<ItemDailyBean>): Int {

        if (list.size > 1) {
            list.sortWith { o1, o2 ->
                compareValues(o1.minTemperature, o2.minTemperature)
            }
        }
        return list[0].minTemperature
    }

    /**
     * Same parsing as getMaxV2, sorted lowest first; an empty list yields -20.
     */
    private fun getMinV2(list: MutableList<ItemFutureWeatherV2>): Int {

        if (list.size == 0) return -20

        if (list.size > 1) {
            list.sortWith { o1, o2 ->
                compareValues(o1.temperature.toDouble().toInt(), o2.temperature.toDouble().toInt())
            }
        }
        return list[0].temperature.toDouble().toInt()
    }

    /**
     * Joins the current year, month and day from DateUtil with dashes and no zero padding, parses
     * that back into a Date, and converts it through CalendarDay to a lunar date.
     */
    private fun queryDateByDay(): LunarDate {
        //当前日期
        val currentYear = DateUtil.currentYear
        val currentMonth = DateUtil.currentMonth
        val currentDay = DateUtil.currentDay

        val date1 = currentYear.toString() + "-" + currentMonth + "-" + currentDay
        val date = TimeUtil.dateStringToDate(date1)
        val calendarDay = CalendarDay(date)
        //农历日
        return LunarDataUtil.lunarToLunarDate(calendarDay)
    }


    /**
     * index is sent as the "daily" query parameter; no failure branch, so errors post nothing.
     */
    fun getDailyWeatherDetail(lon: String = "", lat: String = "",index:Int) {
        viewModelScope.launch {
            val queryMap = HashMap<String, String>()
            queryMap["lon"] = lon
            queryMap["lat"] = lat
            queryMap["daily"] = index.toString()
            val result = runCatching {
                getApiLib()
                    .getDailyDetail(queryMap)
            }
            result
                .onSuccess {

                    val detailData = it.data
                    val list = mutableListOf<ItemFutureWeatherV2>()
                    // With forecast temperatures 18 and 30, maxTop becomes 32 and minTop 16; an
                    // empty list leaves both as the server sent them.
                    if(detailData.futureWeatherList.size > 0){
                        list.addAll(detailData.futureWeatherList)
                        val max: Int = getMaxV2(list)
                        val min: Int = getMinV2(list)
                        detailData.maxTop = max+2
                        detailData.minTop = min-2
                    }

                    detailLiveData.value = detailData
                }
        }
    }

    fun getHomeWeatherInfo(lon: String = "", lat: String = "") {
        viewModelScope.launch {
            val queryMap = HashMap<String, String>()
            queryMap["lon"] = lon
            queryMap["lat"] = lat

            // Created before the call so the success and failure branches both publish the same
            // wrapper type.
            val totalData = HomeWeatherTotalData()
            val result = kotlin.runCatching {
                getApiLib().getHomeWeatherInfo(queryMap)
            }
            result
                .onSuccess {
                    val weatherBean = it.data
                    val list = mutableListOf<ItemDailyBean>()
                    list.addAll(weatherBean.weatherDailyList)

                    // With daily highs up to 30 and lows down to 18, maxTop is 32 and minTop 16.
                    val maxTop = getMax(list) + 2
                    val minTop = getMin(list) - 2
                    weatherBean.maxTop = maxTop
                    weatherBean.minTop = minTop
                    // The bottom bounds are given the same values as the top ones.
                    weatherBean.maxBottom = maxTop
                    weatherBean.minBottom = minTop

                    totalData.weatherHomeBean = weatherBean
                    // The lunar date comes from the device's current date, not from the response.
                    totalData.lunarDate = queryDateByDay()
                    totalData.refreshTime = System.currentTimeMillis()
                    totalWeatherData.value = totalData

                }
                .onFailure {
                    totalData.weatherHomeBean = WeatherHomeBean()
                    totalWeatherData.value = totalData
                }
        }
    }




    /**
     * 设置 WeatherDailyBeanV2 对象。
     * 这个方法允许外部类设置天气数据对象。
     *
     * @param weatherDailyBean 要设置的 WeatherDailyBeanV2 对象。
     */
    fun setWeatherDailyBeanV2(weatherDailyBean: WeatherDailyBeanV2) {
        this.weatherDailyBean = weatherDailyBean
    }


    /**
     * Strips the first 22 characters of the response before publishing the rest to
     * mWeatherForecastAudioBase64; on failure it only closes the loading dialog and posts no
     * value.
     */
    fun text2audio(text: String) {
        viewModelScope.launch {
            val queryMap = HashMap<String, String>()
            queryMap["text"] = text
            val result = runCatching {
                getApiLib()
                    .text2audio(queryMap)
            }

            result
                .onSuccess {

                    mWeatherForecastAudioBase64.value = it.substring(22)
                }
                .onFailure {
                    LoadingUtils.closeDialog()
                }
        }

    }


}
