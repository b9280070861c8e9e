/*
 * Shows one location's weather day by day: a horizontal strip of days at the top and a detail
 * panel for the chosen day below. loadData asks the view model for home weather, first with preset
 * coordinates and again once a location fix arrives. The totalWeatherData observer rebuilds the
 * day strip from that home data and requests detail for day 2. Each detailLiveData result fills
 * the text views, the icon and a horizontal list of future weather. Tapping a day moves the
 * selection and requests that day's detail with the current lon and lat.
 */
package com.ralterix.android.tools.weather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.common.TimeUtil
import com.ralterix.android.tools.network.model.WeatherDailyBeanV2

class WeatherLineFragment : BaseFragment<NewWeatherViewModel>() {

    private lateinit var recycleDate: androidx.recyclerview.widget.RecyclerView
    private lateinit var tvPosition: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvTemperature: TextView
    private lateinit var tvAir: TextView
    private lateinit var tvAirStatus: TextView
    private lateinit var tvWind: TextView
    private lateinit var tvWindLevel: TextView
    private lateinit var tvWet: TextView
    private lateinit var tvLight: TextView
    private lateinit var tvPressure: TextView
    private lateinit var tvVisibility: TextView
    private lateinit var tvSun: TextView
    private lateinit var recycleLineweather: androidx.recyclerview.widget.RecyclerView
    private lateinit var ivWeatherIcon: ImageView
    /**
     * Built empty on first use. Only setNewInstance in the totalWeatherData observer fills it, and
     * the tap handlers read its data to move the selection.
     */
    private val mRecent15Adapter by lazy { Recent15WeatherAdapter(mutableListOf()) }
    private lateinit var llFuture: View

    /**
     * Preset coordinates used for the first request and for day detail until requestAMapLocation
     * overwrites them with the fix it receives.
     */
    private var lon = "113"
    private var lat = "28"

    companion object {
        fun newInstance(): WeatherLineFragment {
            val fragment = WeatherLineFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /** A tap on a day of the 15-day list: selects only that day and loads its detail. */
        fun onItemClick(fragment: WeatherLineFragment, adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View?, position: Int) {
            fragment.mRecent15Adapter.data.forEachIndexed { index, any ->
                any.select = position == index
            }
            fragment.mRecent15Adapter.notifyDataSetChanged()
            fragment.mViewModel.getDailyWeatherDetail(fragment.lon, fragment.lat, position + 1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weather_line
    }

    override fun initDataObserver() {
        mViewModel.totalWeatherData.observe(this, {
            // Builds a fresh list that holds only morningSkyconNum and the selection flag for each
            // day; the same list goes both to the view model and to the adapter.
            val weatherDailyBean = WeatherDailyBeanV2()

            val list = arrayListOf<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>()
            it.weatherHomeBean.weatherDailyList.forEachIndexed { index, t ->
                val itemWeatherDailyBeanV2 = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
                itemWeatherDailyBeanV2.morningSkyconNum = t.morningSkyconNum
                // The index is shifted down by one before asking TimeUtil for the day label, so
                // the item at index 1 passes 0. Items whose label equals the fixed string start
                // out selected.
                if (TimeUtil.getDelayWeek(index - 1) == "今天") {
                    itemWeatherDailyBeanV2.select = true
                }
                list.add(itemWeatherDailyBeanV2)
            }
            weatherDailyBean.weatherDailyList = list
            mViewModel.setWeatherDailyBeanV2(weatherDailyBean)
            mRecent15Adapter.setNewInstance(list)

            // Day numbers are 1-based list positions, the same as the click handler's position + 1. So 2
            // loads the detail for list index 1.
            mViewModel.getDailyWeatherDetail(lon, lat, 2)
        })
        mViewModel.detailLiveData.observe(this, {
            // Both observers are tied to the fragment rather than to its view, so they can still
            // fire while no view exists; this check skips filling views then.
            if (view == null) return@observe
            tvStatus.text = WeatherStatusUtil.getWeatherDescByNum(it.morningSkyconNum)
            tvTemperature.text = "${it.minTemperature}~${it.maxTemperature}°"
            val status = WeatherStatusUtil.getImageEntityByNum(it.afternoonSkyconNum).status
            WeatherStatusUtil.setSafeWeatherIcon(ivWeatherIcon, status)
            tvAir.text = "空气质量： ${it.airQualityNum}"
            tvAirStatus.text = WeatherStatusUtil.getAirQualityDesc(it.airQuality).toString()
            tvWind.text = WeatherStatusUtil.getWindDescByNum(it.windDescNum).toString()
            // Wind speeds are compared as text against "0". For min 0 and max 3 the label is the
            // max plus the level suffix, "3级". For min 2 and max 4 it is "2~4级". When both are
            // zero it is the fixed calm label.
            tvWindLevel.text = if ("0" == it.maxWind.toString() && "0" == it.minWind.toString()) {
                "微风"
            } else if ("0" == it.maxWind.toString() && "0" != it.minWind.toString()) {
                it.minWind.toString() + "级"
            } else if ("0" != it.maxWind.toString() && "0" == it.minWind.toString()) {
                it.maxWind.toString() + "级"
            } else {
                it.minWind.toString() + "~" + it.maxWind.toString() + "级"
            }
            tvWet.text = it.humidity.toString() + "%"
            tvLight.text = it.ultraviolet
            tvPressure.text = "${it.pressure}hPa"
            tvVisibility.text = "${it.visibility}km"
            tvSun.text = "${it.sunRise}～${it.sunSet}"

            val recyclerView = recycleLineweather
            mViewModel.weatherDailyBean

            // A new adapter and layout manager are set on every detail result, so the future list
            // always shows the latest day. The max and min tops are passed before the adapter is
            // attached.
            val recentWeatherAdapter = FutureWeatherLineAdapter(it.futureWeatherList, false)
            recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            recentWeatherAdapter.setMaxTop(it.maxTop)
            recentWeatherAdapter.setMinTop(it.minTop)
            recyclerView.adapter = recentWeatherAdapter
            // The future section is hidden when the result has no future entries.
            if(it.futureWeatherList.size>0){
                llFuture.visibility = View.VISIBLE
            }else{
                llFuture.visibility = View.GONE
            }
        })
    }

    override fun initView() {
        // requireView throws unless the fragment's view exists, so initView must run after the
        // layout is inflated and before any observer touches these lateinit views.
        tvPosition = requireView().findViewById(R.id.must_position_tv)
        // Lay the position text out below the status bar
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(tvPosition)
        immersionBar.init()

        recycleDate = requireView().findViewById(R.id.must_recycle_date_rv)
        tvStatus = requireView().findViewById(R.id.must_status_tv)
        tvTemperature = requireView().findViewById(R.id.must_temperature_tv)
        tvAirStatus = requireView().findViewById(R.id.must_air_status_tv)
        tvAir = requireView().findViewById(R.id.must_air_tv)
        tvWind = requireView().findViewById(R.id.must_wind_tv)
        tvWindLevel = requireView().findViewById(R.id.must_wind_level_tv)
        tvWet = requireView().findViewById(R.id.must_wet_tv)
        tvLight = requireView().findViewById(R.id.must_light_tv)
        tvPressure = requireView().findViewById(R.id.must_pressure_tv)
        tvVisibility = requireView().findViewById(R.id.must_visibility_tv)
        tvSun = requireView().findViewById(R.id.must_sun_tv)
        recycleLineweather = requireView().findViewById(R.id.must_recycle_line_weather_rv)
        ivWeatherIcon = requireView().findViewById(R.id.must_weather_icon_iv)
        llFuture = requireView().findViewById(R.id.must_ll_future_any)
        recycleDate.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        recycleDate.adapter = mRecent15Adapter
        // Clears select on every item and then sets it only on the tapped one. It then asks for
        // that day's detail, using position + 1 as the day number.
        mRecent15Adapter.setOnItemClickListener { adapter, view, position ->
            mRecent15Adapter.data.forEachIndexed { index, any ->
                any.select = false
                if (position == index) {
                    any.select = true
                }
            }
            mRecent15Adapter.notifyDataSetChanged()
            mViewModel.getDailyWeatherDetail(lon, lat, position + 1)
        }
    }

    override fun loadData() {

        // Loads weather for the preset coordinates right away, so the screen fills even if
        // location never resolves.
        mViewModel.getHomeWeatherInfo(lon,lat)

        if (LibLocationUtil.isLocationPermission(requireActivity())) {
            requestAMapLocation()
        } else {
            // Only the second callback given to the dialog requests location; the first does
            // nothing.
            LibDialogHelper.showPerMissionLocationDialog(this, {}, {
                requestAMapLocation()
            })

        }
    }

    private fun requestAMapLocation() {
        LibLocationUtil.requestAMapLocation(requireActivity(), { _, cityName, aLon, aLan ->
            tvPosition.text = cityName
            // Storing the fix here makes later day taps ask for detail at the new place. When the
            // reload's result reaches totalWeatherData, the observer rebuilds the strip and
            // reloads day 2.
            lon = aLon
            lat = aLan
            mViewModel.getHomeWeatherInfo(aLon,aLan)
        }, { })
    }
}
