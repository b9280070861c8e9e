package com.ralterix.android.tools.network.model

/**
 * The weather at one place: the conditions now and one entry a day (yesterday first, today at
 * index 1). maxTop/minTop and maxBottom/minBottom bound the temperature chart.
 */
class WeatherHomeBean {
    var realtimeData = RealtimeData()
    var weatherDailyList: List<ItemDailyBean> = ArrayList()
    var maxTop = 0
    var minTop = 0
    var maxBottom = 0
    var minBottom = 0

    /** The conditions now; skycon is the sky condition code, aqiEnum the air quality level. */
    class RealtimeData {
        var temperature = ""
        var skycon = ""
        var aqiEnum = 0
        var windSpeed = 0
        var windDirection = ""
        var humidity = ""
        var alertShortTitle = ""
        var skyconDescription = ""
    }

    /** One day: temperatures in °C, morning and afternoon sky codes, air quality level. */
    class ItemDailyBean {
        var maxTemperature = 0
        var minTemperature = 0
        var morningSkyconNum = 0
        var afternoonSkyconNum = 0
        var airQuality = 0
    }
}
