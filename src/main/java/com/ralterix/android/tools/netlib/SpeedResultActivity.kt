package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

private const val TYPE = "type"
private const val DELAY = "delay"
private const val SPEED = "speed"

/**
 * The result of a speed test: the average delay to the sites of the tested kind, the download speed
 * from the tools server and a grade of both; "test again" runs the same test once more.
 */
class SpeedResultActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** delay in ms (-1: no site answered), speed in KB/s (-1: the download failed). */
        fun startActivity(context: Context, type: TestSpeedEnum, delay: Long, speed: Double) {
            val intent = Intent(context, SpeedResultActivity::class.java)
            intent.putExtra(TYPE, type.name)
            intent.putExtra(DELAY, delay)
            intent.putExtra(SPEED, speed)
            context.startActivity(intent)
        }

        @JvmStatic
        fun onBackClick(activity: SpeedResultActivity, view: View?) {
            activity.finish()
        }

        /** "Test again": the speed test of the same kind once more. */
        @JvmStatic
        fun onViewClick(activity: SpeedResultActivity, view: View?) {
            TestSpeedLibActivity.startActivity(activity, activity.type)
            activity.finish()
        }
    }

    val type: TestSpeedEnum
        get() = TestSpeedEnum.valueOf(intent.getStringExtra(TYPE) ?: TestSpeedEnum.VIDEO.name)

    override fun getLayoutId(): Int = R.layout.activity_speed_result

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        val delay = intent.getLongExtra(DELAY, -1L)
        val speed = intent.getDoubleExtra(SPEED, -1.0)
        findViewById<TextView>(R.id.tv_title).text = type.title
        findViewById<TextView>(R.id.must_delay_tv).text =
            if (delay >= 0) "${delay}ms" else getString(R.string.netlib_timeout)
        findViewById<TextView>(R.id.must_speed_tv).text =
            if (speed >= 0) NetTools.formatSpeed(speed) else getString(R.string.netlib_timeout)
        findViewById<TextView>(R.id.must_grade_tv).setText(
            when {
                delay < 0 || speed < 0 -> R.string.netlib_grade_bad
                delay <= 50 && speed >= 1024 -> R.string.netlib_grade_great
                delay <= 150 && speed >= 256 -> R.string.netlib_grade_good
                else -> R.string.netlib_grade_poor
            }
        )
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        findViewById<View>(R.id.must_again_tv).setOnClickListener { onViewClick(this, it) }
    }
}
