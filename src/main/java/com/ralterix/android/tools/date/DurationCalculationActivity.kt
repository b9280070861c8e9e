package com.ralterix.android.tools.date

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 时长计算: picks a start and an end date and shows the time between them in days, weeks and
 * hours.
 */
class DurationCalculationActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The back button. */
        @JvmStatic
        fun onBackClick(activity: DurationCalculationActivity, view: View?) {
            activity.finish()
        }
    }

    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val start: Calendar = Calendar.getInstance()
    private val end: Calendar = Calendar.getInstance()

    override fun getLayoutId(): Int = R.layout.activity_duration_calculation

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        findViewById<TextView>(R.id.tv_title).text = "时长计算"
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        findViewById<View>(R.id.tv_duration_start).setOnClickListener { pick(start) }
        findViewById<View>(R.id.tv_duration_end).setOnClickListener { pick(end) }
        showResult()
    }

    private fun pick(day: Calendar) {
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            day.set(year, month, dayOfMonth)
            showResult()
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun showResult() {
        findViewById<TextView>(R.id.tv_duration_start).text = "开始日期：${format.format(start.time)}"
        findViewById<TextView>(R.id.tv_duration_end).text = "结束日期：${format.format(end.time)}"
        // Both dates count from midnight, so the result rounds to whole days.
        val days = Math.round((midnight(end) - midnight(start)) / TimeUnit.DAYS.toMillis(1).toDouble())
        findViewById<TextView>(R.id.tv_duration_result).text =
            "相差${days}天\n合${days / 7}周${days % 7}天\n合${days * 24}小时"
    }

    private fun midnight(day: Calendar): Long = (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
