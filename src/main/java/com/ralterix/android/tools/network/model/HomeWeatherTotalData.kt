package com.ralterix.android.tools.network.model

/**
 * What the weather home shows: the weather, today's Chinese-calendar date, and when it was loaded.
 */
class HomeWeatherTotalData {
    var weatherHomeBean = WeatherHomeBean()
    var lunarDate: LunarDate? = null
    var refreshTime = 0L
}
