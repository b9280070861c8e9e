/*
 * Shows the current weather and a two-day forecast for a location, and reads a spoken Chinese
 * forecast aloud with background music. The weather-data observer fills the views and makes a tap
 * on the rain notice call playWeatherAudio. That method toggles playback: it either stops the
 * audio, replays the cached mp3 when the text is unchanged, or asks the view model to run
 * text2audio. The base64 observer writes the returned audio to weatherForecastMp3Path and calls
 * playWeatherForecastMp3, which plays both sounds through a fresh SoundPool and schedules
 * stopAudioFun. The play state lives in mViewModel.mWeatherForecastPlayStatus, and every stop path
 * sets it back to false.
 */
package com.ralterix.android.tools.weather

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import base64.Base64Decoder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.common.FileUtil
import com.ralterix.android.tools.common.LogUtil
import com.ralterix.android.tools.common.LottieResManager
import com.ralterix.android.tools.common.Tools
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.WeatherHomeBean
import java.io.File
import java.io.FileOutputStream

class NewWeatherFragment : BaseFragment<NewWeatherViewModel>() {

    companion object {
        /**
         * The argument bundle is empty, so this fragment reads nothing from its arguments.
         */
        fun newInstance() = NewWeatherFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var tvPosition: TextView
    private var soundPool: SoundPool? = null
    /**
     * Stream IDs returned by SoundPool.play; they are kept so a second tap can stop the same
     * streams, and they stay null until the first playback.
     */
    private var weatherForecastId: Int? = null
    private var weatherBgMusicId: Int? = null
    /**
     * Posts only stopAudioFun, so removeCallbacksAndMessages(null) is enough to cancel a pending
     * end-of-playback reset.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single file that each newly fetched forecast overwrites and that playWeatherForecastMp3
     * always reads.
     */
    private val weatherForecastMp3Path =
        Tools.app.getExternalFilesDir("/Download/")?.path + "/audio/weatherforecast.mp3"
    private var ivAudio: LottieAnimationView? = null
    /**
     * Text whose audio is being fetched; it is copied into mWeatherAudioText only once its bytes
     * have been written, so the cache key always describes what the mp3 holds.
     */
    private var pendingAudioText: String? = null
    /**
     * These default coordinates are used for the first fetch in loadData, and requestAMapLocation
     * replaces them with the device's location.
     */
    private var lon = "113"
    private var lat = "28"

    fun playWeatherAudio(weatherHomeBean: WeatherHomeBean) {
        // A tap while playing stops playback; otherwise it builds the forecast text and starts
        // playback.
        if (mViewModel.mWeatherForecastPlayStatus.value == true)//已经播放，停止
        {
            //停止播放
            mViewModel.mWeatherForecastPlayStatus.value = false
            weatherBgMusicId?.let { soundPool?.stop(it) }
            weatherForecastId?.let { soundPool?.stop(it) }
            // Removing the delayed stopAudioFun keeps an old timer from resetting the state of a
            // later playback.
            handler.removeCallbacksAndMessages(null)
            ivAudio = view?.findViewById(R.id.must_audio_lottie)
            ivAudio?.cancelAnimation()
            // Leaves the icon on a fixed frame instead of the looping play animation.
            ivAudio?.progress = 1f
        } else {
            mViewModel.mWeatherForecastPlayStatus.value = true
            val homeWeatherTotalData = weatherHomeBean
            val dailyList = homeWeatherTotalData.weatherDailyList
            val realData = homeWeatherTotalData.realtimeData
            // Index 1 holds today and index 2 holds tomorrow, so at least three entries are
            // needed.
            if (dailyList.size > 2) {
                val now = dailyList[1]
                val next = dailyList[2]

                // Example: min 18 and max 25 give "18到25度"; min 20 and max 20 give just "20度".
                val temperatureToday =
                    if (now.minTemperature == now.maxTemperature) "${now.maxTemperature}度" else "${now.minTemperature}到${now.maxTemperature}度"

                var tempTemperatureNext = "${next.maxTemperature}度"
                if (next.minTemperature != next.maxTemperature) tempTemperatureNext =
                    "${next.minTemperature}到${next.maxTemperature}度"


                var tempTemperatureWeather = ""
                var tempTemperatureWeatherNow =
                    WeatherStatusUtil.getWeatherDescByNum(next.morningSkyconNum)
                var tempTemperatureWeatherNext =
                    WeatherStatusUtil.getWeatherDescByNum(next.afternoonSkyconNum)

                // The morning and afternoon descriptions are joined with 转 when they differ, e.g.
                // "A转B"; when they are equal only one is spoken.
                if (tempTemperatureWeatherNow != tempTemperatureWeatherNext) {
                    tempTemperatureWeather =
                        "$tempTemperatureWeatherNow" + "转$tempTemperatureWeatherNext"
                } else tempTemperatureWeather = tempTemperatureWeatherNow

                val sbBuilder = StringBuilder()
                // The sentence has this order: app name, today's sky from the realtime skycon,
                // today's temperature, today's air quality, then tomorrow's sky, temperature and
                // air quality, all joined with Chinese commas.
                val toastStr1 = sbBuilder.append(resources.getString(R.string.app_name))
                    .append("，为您播报，")
                    .append("今天天气").append(
                        WeatherStatusUtil.getWeatherByStatus(
                            realData.skycon
                        )
                    )
                    .append("，")
                    .append("温度").append(temperatureToday).append("，")
                    .append("空气质量").append(
                        WeatherStatusUtil.getAirQualityDesc(
                            now.airQuality
                        )
                    ).append("，").append("明天天气，").append(tempTemperatureWeather)
                    .append("，")
                    .append("温度").append(tempTemperatureNext).append("，").append("空气质量")
                    .append(
                        WeatherStatusUtil.getAirQualityDesc(
                            next.airQuality
                        )
                    ).toString()

                // Same text as the last audio written to weatherForecastMp3Path: that mp3 is
                // replayed instead of calling text2audio again.
                if (mViewModel.mWeatherAudioText == toastStr1)//在次点击，直接从缓存取
                {
                    playWeatherForecastMp3()
                    return
                }
                // The cache key is cleared before a new request, so a tap during a slow or failed
                // request never replays a stale mp3.
                mViewModel.mWeatherAudioText = ""
                pendingAudioText = toastStr1
                // This dialog is closed later by the SoundPool load listener or by the failure
                // path in playWeatherForecastMp3.
                LoadingUtils.showAudioLoadingDialog(requireContext())
                mViewModel.text2audio(toastStr1)
            }
        }
    }

    private fun playWeatherForecastMp3() {
        ivAudio = view?.findViewById(R.id.must_audio_lottie)
        ivAudio?.let {
            it.cancelAnimation()
            // Swaps in a looping play animation that runs until stopAudioFun cancels it.
            it.setAnimationFromUrl(LottieResManager.getUrlByName("weather_play_icon.json"))
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
        }
        // Releasing the old pool also stops its streams and drops its samples; the new pool allows
        // two streams, one for the music and one for the forecast.
        soundPool?.release()
        soundPool = SoundPool.Builder().setMaxStreams(2).build()


        val bgSoundId = soundPool?.load(requireContext(), R.raw.weatherbeijingmusic, 1)
        val forecastSoundId = soundPool?.load(weatherForecastMp3Path, 1)

        if (!File(weatherForecastMp3Path).exists()) return

        // A MediaPlayer is used only to read the mp3's length in milliseconds, and the finally
        // block releases it whether or not prepare succeeds.
        val mPlayer = MediaPlayer()
        val audioDuration = try {
            mPlayer.setDataSource(weatherForecastMp3Path)
            mPlayer.prepare()
            mPlayer.duration.toLong()
        } catch (e: Exception) {
            LogUtil.e("prepare $weatherForecastMp3Path failed!")
            // A file that can't be read is not replayed from the cache on the next tap.
            mViewModel.mWeatherAudioText = ""
            LoadingUtils.closeDialog()
            stopAudioFun.run()
            return
        } finally {
            mPlayer.release()
        }
        // The listener runs once for each sample. Playback starts only when both samples have
        // loaded with status 0; for example, the music loads first (count 1), then the forecast
        // loads (count 2), and both streams start.
        var audioSuccessLoadCount = 0
        soundPool?.setOnLoadCompleteListener { soundPool_, sampleId, status ->
            LoadingUtils.closeDialog()
            if (status == 0) {
                audioSuccessLoadCount++
                if (audioSuccessLoadCount == 2) {
                    bgSoundId?.let {
                        // Music plays at 0.6 volume with loop 0, so it plays once beneath the
                        // full-volume forecast.
                        weatherBgMusicId = soundPool_.play(it, 0.6f, 0.6f, 1, 0, 1f)
                    }
                    // The delay equals the forecast's duration, so the animation and play status
                    // are reset when the voice ends, whatever the music's length.
                    forecastSoundId?.let {
                        weatherForecastId =
                            soundPool_.play(it, 1f, 1f, 1, 0, 1f)
                        //播放结束后停止动画
                        handler.postDelayed(stopAudioFun, audioDuration)
                    }
                }
            } else {
                // A failed load on either sample shows a retry toast and resets the play state.
                Toast.makeText(requireContext(), "播放失败，请重试", Toast.LENGTH_LONG).show()
                stopAudioFun.run()
            }
        }
    }

    @SuppressLint("Range")
    val stopAudioFun = Runnable {
        ivAudio = view?.findViewById(R.id.must_audio_lottie)
        ivAudio?.cancelAnimation()
        ivAudio?.progress = 3f
        mViewModel.mWeatherForecastPlayStatus.value = false
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_weather

    override fun initDataObserver() {
        // Each new emission redraws every field, so the views always show the latest fetch.
        mViewModel.totalWeatherData.observe(this, Observer { homeWeatherTotalData ->
            val dailyList = homeWeatherTotalData.weatherHomeBean.weatherDailyList
            val realData = homeWeatherTotalData.weatherHomeBean.realtimeData

            view?.findViewById<TextView>(R.id.must_temperature_tv)?.text =
                realData.temperature
            view?.findViewById<TextView>(R.id.must_desc_tv)?.text =
                WeatherStatusUtil.getWeatherByStatus(realData.skycon)
            view?.findViewById<TextView>(R.id.must_quality_tv)?.text =
                WeatherStatusUtil.getAirQualityDesc(realData.aqiEnum)
            view?.findViewById<TextView>(R.id.must_weather_today_tv)?.text =
                WeatherStatusUtil.getWeatherByStatus(
                    realData.skycon
                )
            view?.findViewById<ImageView>(R.id.must_weather_iv)?.let {
                WeatherStatusUtil.setSafeWeatherIcon(
                    it,
                    realData.skycon
                )
            }
            // Example: a wind speed of 3 shows "3级"; a speed of 0 or below shows "微风".
            val windInfo =
                if (realData.windSpeed > 0) (realData.windSpeed.toString() + "级") else "微风"

            view?.findViewById<TextView>(R.id.must_wind_tv)?.text =
                realData.windDirection
            view?.findViewById<TextView>(R.id.must_wind_level_tv)?.text = windInfo
            view?.findViewById<TextView>(R.id.must_wet_level_tv)?.text =
                realData.humidity


            // The alert line is shown only when the short title has text.
            if (realData.alertShortTitle.isEmpty()) {
                view?.findViewById<View>(R.id.must_notice_tv)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.must_notice_tv)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.must_notice_tv)?.text =
                    realData.alertShortTitle
            }

            // When there is no description, the whole rain-notice area is hidden, including the
            // view that starts the spoken forecast.
            if (TextUtils.isEmpty(realData.skyconDescription)) {
                view?.findViewById<View>(R.id.must_rain_notice_any)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.must_rain_notice_any)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.must_rain_status_tv)?.text =
                    realData.skyconDescription
            }

            // The today and tomorrow sections, and the audio tap handler, are set only when more
            // than two days are present.
            if (dailyList.size > 2) {
                val now = dailyList[1] //当天的数据在index:1
                val next = dailyList[2] //1天后的数据在index:2
                var tempWeatherNext = WeatherStatusUtil.getWeatherDescByNum(next.morningSkyconNum)
                val tempNow = WeatherStatusUtil.getWeatherDescByNum(next.afternoonSkyconNum)
                if (tempWeatherNext != tempNow) {
                    //拼接 上午tempWeatherNext和下午tempNow的数据
                    tempWeatherNext = "${tempWeatherNext}转${tempNow}"
                }
                // Example: min 18 and max 25 give "18/25°C"; equal values give "25°C".
                var tempTemperature = "${now.maxTemperature}°C"
                if (now.minTemperature != now.maxTemperature) tempTemperature =
                    "${now.minTemperature}/${now.maxTemperature}°C"

                var tempTemperatureNext = "${next.maxTemperature}°C"
                if (next.minTemperature != next.maxTemperature) tempTemperatureNext =
                    "${next.minTemperature}/${next.maxTemperature}°C"

                view?.findViewById<TextView>(R.id.must_temperature_section_tv)?.text =
                    tempTemperature

                view?.findViewById<TextView>(R.id.must_weather_next_tv)?.text =
                    tempWeatherNext
                view?.findViewById<TextView>(R.id.must_temperature_next_tv)?.text =
                    tempTemperatureNext

                view?.findViewById<TextView>(R.id.must_quality_today_tv)?.text =
                    WeatherStatusUtil.getAirQualityDesc(now.airQuality)
                view?.findViewById<TextView>(R.id.must_quality_next_tv)?.text =
                    WeatherStatusUtil.getAirQualityDesc(next.airQuality)

                // Each air-quality label also gets a background resource chosen from its own
                // quality value.
                view?.findViewById<TextView>(R.id.must_quality_today_tv)?.setBackgroundResource(
                    WeatherStatusUtil.getDescBgColorId(now.airQuality)
                )
                view?.findViewById<TextView>(R.id.must_quality_next_tv)?.setBackgroundResource(
                    WeatherStatusUtil.getDescBgColorId(next.airQuality)
                )

                view?.findViewById<ImageView>(R.id.must_today_icon_iv)
                    ?.let {
                        WeatherStatusUtil.setIconImageByStatus(
                            it,
                            realData.skycon
                        )
                    }
                val imageEntity =
                    WeatherStatusUtil.getImageEntityByNum(next.morningSkyconNum)
                view?.findViewById<ImageView>(R.id.must_tor_icon_iv)
                    ?.setImageResource(imageEntity.iconImageId)

                // The handler is set again on each emission and captures that emission's bean, so
                // a tap speaks the most recently shown data.
                view?.findViewById<View>(R.id.must_rain_notice_any)?.let {
                    it.clickDelay {
                        playWeatherAudio(homeWeatherTotalData.weatherHomeBean)
                    }
                }
            }
        })


        // Receives the audio that text2audio returns as base64, stores it as the mp3 and starts
        // playback at once.
        mViewModel.mWeatherForecastAudioBase64.observe(this) { base64Str ->
            ivAudio = view?.findViewById(R.id.must_audio_lottie)
            ivAudio?.let {
                it.cancelAnimation()
                it.setAnimationFromUrl(LottieResManager.getUrlByName("weather_play_icon.json"))
                it.repeatCount = LottieDrawable.INFINITE
                it.playAnimation()
            }
            // FileOutputStream truncates the existing file, so the new forecast replaces the old
            // one and does not add to it.
            val fos = if (FileUtil.createOrExistsFile(weatherForecastMp3Path)) {
                FileOutputStream(
                    weatherForecastMp3Path
                )
            } else {
                LogUtil.e("create $weatherForecastMp3Path failed!")
                null
            }
            val byte = Base64Decoder().decodeBuffer(base64Str)
            fos?.use { it.write(byte) }
            // The cache key is set only when a stream was opened and the decoded bytes are
            // non-empty; an empty result will be requested again on the next tap.
            if (fos != null && byte.isNotEmpty()) pendingAudioText?.let { mViewModel.mWeatherAudioText = it }
            playWeatherForecastMp3()

        }
    }

    override fun initView() {
        tvPosition = requireView().findViewById(R.id.must_position_tv)
        // Status-bar color 0 with light text, and tvPosition given as the title bar to
        // ImmersionBar.
        ImmersionBar.with(this).apply { barParams.statusBarColor = 0 }.statusBarDarkFont(false)
            .titleBar(tvPosition).init()
        initListener()
    }


    private fun initListener() {
    }

    override fun loadData() {
        // Weather for the default coordinates is fetched at once, so the screen fills before any
        // location fix; a later fix triggers a second fetch.
        mViewModel.getHomeWeatherInfo(lon, lat)
        if (LibLocationUtil.isLocationPermission(requireActivity())) {
            requestAMapLocation()
        } else {
            // The second lambda requests location after the dialog; the first is empty, so the
            // default coordinates stay in use.
            LibDialogHelper.showPerMissionLocationDialog(this@NewWeatherFragment, {}) {
                requestAMapLocation()
            }
        }
    }

    private fun requestAMapLocation() {
        // The code argument is ignored; each callback updates the city label and coordinates, then
        // fetches again. The failure lambda is empty.
        LibLocationUtil.requestAMapLocation(requireActivity(), { code, city, longitude, latitude ->
            tvPosition.text = city
            lon = longitude
            lat = latitude
            mViewModel.getHomeWeatherInfo(lon, lat)
        }, {})
    }


    override fun onDestroyView() {
        // A forecast still loading or playing ends with the view, so the play status isn't left on.
        handler.removeCallbacksAndMessages(null)
        stopAudioFun.run()
        soundPool?.release()
        soundPool = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A non-null bundle means the view is being restored, and any loading dialog still showing
        // is closed.
        savedInstanceState?.let {
            LoadingUtils.closeDialog()
        }
    }


}
