package com.ralterix.android.tools.weather

import android.widget.ImageView

/**
 * Names and pictures of the weather codes. A sky condition comes as a number (its index in
 * [entities]) or as its status key; air quality as a level 1-6; wind direction as 0-8 (north,
 * then clockwise, 8 no steady direction).
 */
object WeatherStatusUtil {

    /** One sky condition: its key, its name, its picture. */
    class ImageEntity(val status: String, val desc: String, val iconImageId: Int)

    private val entities = listOf(
        ImageEntity("CLEAR_DAY", "晴", R.drawable.weather_sun_icon),
        ImageEntity("CLEAR_NIGHT", "晴", R.drawable.weather_sun_icon),
        ImageEntity("PARTLY_CLOUDY_DAY", "多云", R.drawable.weather_cloud_icon),
        ImageEntity("PARTLY_CLOUDY_NIGHT", "多云", R.drawable.weather_cloud_icon),
        ImageEntity("CLOUDY", "阴", R.drawable.weather_overcast_icon),
        ImageEntity("LIGHT_HAZE", "轻度雾霾", R.drawable.weather_fog_icon),
        ImageEntity("MODERATE_HAZE", "中度雾霾", R.drawable.weather_fog_icon),
        ImageEntity("HEAVY_HAZE", "重度雾霾", R.drawable.weather_fog_icon),
        ImageEntity("LIGHT_RAIN", "小雨", R.drawable.weather_rain_light_icon),
        ImageEntity("MODERATE_RAIN", "中雨", R.drawable.weather_rain_light_icon),
        ImageEntity("HEAVY_RAIN", "大雨", R.drawable.weather_rain_heavy_icon),
        ImageEntity("STORM_RAIN", "暴雨", R.drawable.weather_rain_heavy_icon),
        ImageEntity("FOG", "雾", R.drawable.weather_fog_icon),
        ImageEntity("LIGHT_SNOW", "小雪", R.drawable.weather_snow_light_icon),
        ImageEntity("MODERATE_SNOW", "中雪", R.drawable.weather_snow_light_icon),
        ImageEntity("HEAVY_SNOW", "大雪", R.drawable.weather_snow_heavy_icon),
        ImageEntity("STORM_SNOW", "暴雪", R.drawable.weather_snow_heavy_icon),
        ImageEntity("DUST", "浮尘", R.drawable.weather_fog_icon),
        ImageEntity("SAND", "沙尘", R.drawable.weather_fog_icon),
        ImageEntity("WIND", "大风", R.drawable.weather_cloud_icon),
    )

    private val airQualities = arrayOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")
    private val airQualityBgs = intArrayOf(
        R.drawable.bg_quality_level1, R.drawable.bg_quality_level2, R.drawable.bg_quality_level3,
        R.drawable.bg_quality_level4, R.drawable.bg_quality_level5, R.drawable.bg_quality_level6
    )
    private val winds = arrayOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风", "无持续风向")

    /** The entity of a sky number; an unknown number counts as clear. */
    fun getImageEntityByNum(num: Int): ImageEntity = entities.getOrElse(num) { entities[0] }

    private fun entityByStatus(status: String): ImageEntity = entities.firstOrNull { it.status == status } ?: entities[0]

    fun getWeatherDescByNum(num: Int): String = getImageEntityByNum(num).desc

    fun getStringEntityByDesc(num: Int): String = getImageEntityByNum(num).desc

    fun getWeatherStatusByNum(num: Int): String = getImageEntityByNum(num).status

    fun getWeatherByStatus(status: String): String = entityByStatus(status).desc

    fun setSafeWeatherIcon(imageView: ImageView, status: String) {
        imageView.setImageResource(entityByStatus(status).iconImageId)
    }

    fun setIconImageByStatus(imageView: ImageView, status: String) {
        imageView.setImageResource(entityByStatus(status).iconImageId)
    }

    /** Level 1-6 to its name; out of range is clamped. */
    fun getAirQualityDesc(level: Int): String = airQualities[level.coerceIn(1, 6) - 1]

    fun getDescBgColorId(level: Int): Int = airQualityBgs[level.coerceIn(1, 6) - 1]

    fun getWindDescByNum(num: Int): String = winds.getOrElse(num) { winds[8] }
}
