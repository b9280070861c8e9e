package com.ralterix.android.tools.network.model

/**
 * The days of the 15-day chart, each with its hours.
 */
class WeatherDailyBeanV2 {
    var weatherDailyList: List<ItemWeatherDailyBeanV2> = ArrayList()

    /**
     * One day: morning and afternoon sky codes, temperatures in °C, air quality (index and level
     * 1-6), wind direction code and levels, humidity in %, ultraviolet text, pressure in hPa,
     * visibility in km, sunrise and sunset "HH:mm", its hours, and whether it is the selected day.
     */
    class ItemWeatherDailyBeanV2 {
        var morningSkyconNum = 0
        var afternoonSkyconNum = 0
        var minTemperature = 0
        var maxTemperature = 0
        var airQualityNum = 0
        var airQuality = 1
        var windDescNum = 0
        var minWind = 0
        var maxWind = 0
        var humidity = 0
        var ultraviolet = ""
        var pressure = 0
        var visibility = 0
        var sunRise = ""
        var sunSet = ""
        var futureWeatherList: MutableList<ItemFutureWeatherV2> = ArrayList()
        var maxTop = 0
        var minTop = 0
        var select = false

        val isSelect: Boolean
            get() = select
    }

    /** One hour: sky code, temperature in °C (may have decimals), wind direction code and level, air quality level. */
    class ItemFutureWeatherV2 {
        var skyconNum = 0
        var temperature = "0"
        var windDescNum = 0
        var windSpeed = 0
        var airQuality = 1
    }
}
