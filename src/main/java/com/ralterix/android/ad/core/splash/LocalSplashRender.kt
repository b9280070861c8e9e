/*
 * Shows a local splash ad in the given container and closes it on whichever comes first: the
 * five-second countdown, a tap on the second or third image, the skip view, or a shake. Every exit
 * runs through one close lambda, which cancels the timer, unregisters the shake listener and
 * reports onClose. Only taps and shakes then open the bean's jump URL.
 */
package com.ralterix.android.ad.core.splash

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RestrictTo
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.Logger
import app.util.JumpUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * 本地开屏广告渲染器
 *
 * 流程：
 * 1. [render] 加载本地开屏布局并填充三张图片
 * 2. 若开启摇一摇，注册传感器监听触发跳转
 * 3. 5 秒倒计时结束、点击、摇一摇或跳过后回调 [RenderCallback.onClose]
 * 4. 需要跳转且跳转 URL 有效时执行跳转
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class LocalSplashRender(
    private val activity: Activity,
    adContainer: FrameLayout
) : AdRender {

    private val container: ViewGroup = adContainer

    /**
     * Resolved only when a shake listener is registered or unregistered, so splashes without shake
     * never fetch the sensor service.
     */
    private val sensorManager by lazy {
        activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private var countDownTimer: SplashCountdownTimer? = null

    companion object {
        fun loadImage(url: String, view: ImageView) {
            if (url.isEmpty()) return
            // Any URL containing ".gif" anywhere, such as "a.gif?x=1", is decoded as an animated
            // GIF; an empty URL leaves the view untouched.
            if (url.contains(".gif")) {
                Glide.with(view)
                    .asGif()
                    .load(url)
                    .into(view)
            } else {
                Glide.with(view)
                    .load(url)
                    .into(view)
            }
        }
    }

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        // Any other Ad type makes this cast throw ClassCastException.
        val splashAd = ad as SplashBeanAd
        val layoutId = R.layout.layout_local_splash

        val view = LayoutInflater.from(activity).inflate(layoutId, container, false)

        val iv1 = view.findViewById<ImageView>(R.id.iv1)
        val iv2 = view.findViewById<ImageView>(R.id.iv2)
        val iv3 = view.findViewById<ImageView>(R.id.iv3)
        val tvSkip = view.findViewById<View>(R.id.tv_skip)

        var sensorEventListener: SensorEventListener? = null
        val bean = splashAd.adBean

        // needJump is true only for image taps and shakes; the jump runs after onClose and only
        // when jump_url is non-empty, with a missing jump_type passed as an empty string.
        val close: (Boolean) -> Unit = { needJump ->
            countDownTimer?.cancel()
            countDownTimer = null
            sensorEventListener?.let { sensorManager.unregisterListener(it) }
            sensorEventListener = null
            renderCallback.onClose(splashAd)
            if (needJump && !bean.jump_url.isNullOrEmpty()) {
                JumpUtils.jumpByType(activity, bean.jump_type ?: "", bean.jump_url ?: "")
            }
        }

        // A timeout calls close(false), so it dismisses without jumping; each tick only logs whole
        // seconds left, for example 4300 ms logs 4 s.
        countDownTimer = SplashCountdownTimer(
            finish = { close(false) },
            tick = { millisUntilFinished ->
                Logger.info("CJAdSdk.AdLoad.Splash", "Splash tick left ${(millisUntilFinished / 1000)} s.")
            }
        )
        // The listener is kept in the variable that close captures, so close can unregister it.
        if (bean.isShakeEnabled) {
            sensorEventListener = ShakeListener(bean.trigger, bean.angle, onShake = { close(true) })
            sensorManager.registerListener(
                sensorEventListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL,
            )
        }
        // 图片1
        bean.img1_url?.let {
            // The first image is display-only and gets no click listener.
            loadImage(it, iv1)
        }
        // 图片2
        bean.img2_url?.let {
            loadImage(it, iv2)
            iv2.setOnClickListener {
                renderCallback.onClick(splashAd)
                close(true)
            }
        }
        // 图片3
        bean.img3_url?.let {
            loadImage(it, iv3)
            iv3.setOnClickListener {
                renderCallback.onClick(splashAd)
                close(true)
            }
        }
        tvSkip.isVisible = true
        // Skip calls close(false), so it dismisses without jumping and without reporting
        // onClick.
        tvSkip.setOnClickListener {
            close(false)
        }

        // onShow is reported with zeros before the view is attached and before the countdown
        // starts.
        renderCallback.onShow(splashAd, 0, 0)
        container.addView(view)
        // The timer starts last, so the five seconds count from when the view is added.
        countDownTimer?.start()
    }

    /**
     * 摇一摇监听器：加速度模长大于 [triggerMagnitude] 且倾斜角大于 [triggerAngle] 时触发 [onShake]，只触发一次
     */
    private class ShakeListener(
        private val triggerMagnitude: Int,
        private val triggerAngle: Int,
        private val onShake: () -> Unit
    ) : SensorEventListener {

        private var triggered = false

        override fun onSensorChanged(event: SensorEvent) {
            val values = event.values
            val x = values[0]
            val y = values[1]
            val z = values[2]
            val acceleration = sqrt((x * x + y * y + z * z).toDouble())
            // Acceleration includes gravity, so a phone at rest reads about 9.8. The angle is the
            // direction of the x-y component: x=0 and y=12 give 90 degrees, which passes a
            // triggerAngle of 45.
            val angle = Math.toDegrees(atan2(y.toDouble(), x.toDouble())).toFloat()

            if (acceleration > triggerMagnitude && abs(angle) > triggerAngle && !triggered) {
                onShake()
                // The flag stops later sensor events from firing onShake again.
                triggered = true
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    /** 开屏倒计时（5 秒） */
    private class SplashCountdownTimer(
        private val finish: () -> Unit,
        private val tick: (Long) -> Unit
    ) : CountDownTimer(5 * 1000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            tick.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            finish.invoke()
        }
    }
}
