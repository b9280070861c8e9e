package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel

/**
 * 城市网速榜: the cities ranked by the average download or upload speed (Mbps) of broadband or of
 * mobile networks, as chosen with setFoundCitySpNet and setFoundCitySpDlAndUp.
 */
class FoundCitySpViewModel : BaseViewModel<BaseRepository<*>>() {

    var foundCitySpLiveData = MutableLiveData<ArrayList<FoundCitySpModel>>()

    private var net = "宽带网络"
    private var dlAndUp = "下载榜"

    /** city, broadband download, broadband upload, mobile download, mobile upload (Mbps) */
    private val cities = listOf(
        CitySpeed("上海", 68.52f, 21.37f, 52.16f, 13.84f),
        CitySpeed("北京", 66.91f, 20.85f, 50.77f, 13.52f),
        CitySpeed("广州", 63.08f, 19.64f, 49.35f, 12.97f),
        CitySpeed("深圳", 64.47f, 20.12f, 51.02f, 13.31f),
        CitySpeed("杭州", 61.75f, 18.96f, 47.88f, 12.60f),
        CitySpeed("南京", 59.83f, 18.41f, 46.24f, 12.18f),
        CitySpeed("成都", 57.26f, 17.70f, 48.63f, 12.75f),
        CitySpeed("武汉", 56.44f, 17.28f, 45.19f, 11.93f),
        CitySpeed("重庆", 54.90f, 16.85f, 46.71f, 12.24f),
        CitySpeed("西安", 53.12f, 16.33f, 44.05f, 11.60f),
        CitySpeed("天津", 55.67f, 17.02f, 43.58f, 11.47f),
        CitySpeed("苏州", 58.39f, 17.94f, 45.82f, 12.03f)
    )

    fun setFoundCitySpNet(net: String) {
        this.net = net
    }

    fun setFoundCitySpDlAndUp(dlAndUp: String) {
        this.dlAndUp = dlAndUp
    }

    /** Ranks the cities by the chosen speed, fastest first. setValue: main thread only. */
    fun getData() {
        val mobile = net == "移动网络"
        val upload = dlAndUp == "上传榜"
        val ranked = cities
            .map { it.city to it.speed(mobile, upload) }
            .sortedByDescending { it.second }
        val list = arrayListOf<FoundCitySpModel>()
        ranked.forEachIndexed { index, (city, speed) ->
            list.add(FoundCitySpModel("${index + 1}", city, String.format("%.2fMbps", speed)))
        }
        foundCitySpLiveData.value = list
    }

    private class CitySpeed(
        val city: String,
        val broadbandDown: Float,
        val broadbandUp: Float,
        val mobileDown: Float,
        val mobileUp: Float
    ) {
        fun speed(mobile: Boolean, upload: Boolean): Float = when {
            mobile && upload -> mobileUp
            mobile -> mobileDown
            upload -> broadbandUp
            else -> broadbandDown
        }
    }
}
