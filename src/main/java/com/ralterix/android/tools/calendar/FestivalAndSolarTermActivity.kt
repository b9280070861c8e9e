package com.ralterix.android.tools.calendar

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.UpcomingFestivals
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch

/**
 * The festivals and the 24 solar terms of the coming year, each with the days left until it. The
 * festivals are the public holidays the server lists for this year and the next, with the fixed-date
 * festivals; the solar terms are computed. Two tabs switch between the lists.
 */
class FestivalAndSolarTermActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** Fixed-date festivals: name, month, day. */
        private val FIXED_FESTIVALS = arrayOf(
            arrayOf("情人节", 2, 14), arrayOf("妇女节", 3, 8), arrayOf("植树节", 3, 12),
            arrayOf("青年节", 5, 4), arrayOf("儿童节", 6, 1), arrayOf("建党节", 7, 1),
            arrayOf("建军节", 8, 1), arrayOf("教师节", 9, 10), arrayOf("圣诞节", 12, 25)
        )

        /** The 24 solar terms from 小寒, with the 21st-century constant C of day = [Y*D+C]-L. */
        private val SOLAR_TERMS = arrayOf(
            "小寒" to 5.4055, "大寒" to 20.12, "立春" to 3.87, "雨水" to 18.73,
            "惊蛰" to 5.63, "春分" to 20.646, "清明" to 4.81, "谷雨" to 20.1,
            "立夏" to 5.52, "小满" to 21.04, "芒种" to 5.678, "夏至" to 21.37,
            "小暑" to 7.108, "大暑" to 22.83, "立秋" to 7.5, "处暑" to 23.13,
            "白露" to 7.646, "秋分" to 23.042, "寒露" to 8.318, "霜降" to 23.438,
            "立冬" to 7.438, "小雪" to 22.36, "大雪" to 7.18, "冬至" to 21.94
        )

        private val WEEKS = arrayOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日")

        /** The back button. */
        @JvmStatic
        fun onViewClick(activity: FestivalAndSolarTermActivity, v: View?) {
            activity.finish()
        }

        /** The festival tab. */
        @JvmStatic
        fun onPrimaryClick(activity: FestivalAndSolarTermActivity, v: View?) {
            activity.showTab(false)
        }

        /** The solar term tab. */
        @JvmStatic
        fun onSecondaryClick(activity: FestivalAndSolarTermActivity, v: View?) {
            activity.showTab(true)
        }

        /** The refresh button: asks the server for the holidays again. */
        @JvmStatic
        fun onSecondaryViewClick(activity: FestivalAndSolarTermActivity, v: View?) {
            activity.loadData()
        }

        /** This year's and next year's holidays from the tools server; [onError] hears each failure. */
        internal suspend fun loadHolidays(onError: (String) -> Unit): List<Pair<String, LocalDate>> {
            val holidays = mutableListOf<Pair<String, LocalDate>>()
            val year = LocalDate.now().year
            for (y in year..year + 1) {
                runCatching {
                    apiLib.getYearHoliday(hashMapOf("year" to y.toString()))
                }.onSuccess {
                    if (it.code == 200) {
                        it.data.list.forEach { holiday ->
                            val (yy, mm, dd) = holiday.startDay.split("-").map { s -> s.trim().toInt() }
                            holidays.add(holiday.name to LocalDate.of(yy, mm, dd))
                        }
                    } else {
                        onError(it.msg)
                    }
                }.onFailure {
                    onError("节假日获取失败")
                }
            }
            return holidays
        }

        /** The holidays with this year's and next year's fixed-date festivals, from today to a year ahead. */
        internal fun upcomingFestivals(holidays: List<Pair<String, LocalDate>>): List<UpcomingFestivals> {
            val dates = holidays.toMutableList()
            val year = LocalDate.now().year
            for (y in year..year + 1) {
                FIXED_FESTIVALS.forEach {
                    dates.add(it[0] as String to LocalDate.of(y, it[1] as Int, it[2] as Int))
                }
            }
            return upcoming(dates)
        }

        /** The dates from today to a year ahead, soonest first. */
        private fun upcoming(dates: List<Pair<String, LocalDate>>): List<UpcomingFestivals> {
            val today = LocalDate.now()
            val end = today.plusYears(1)
            return dates.filter { !it.second.isBefore(today) && it.second.isBefore(end) }
                .sortedBy { it.second }
                .map { (name, date) ->
                    UpcomingFestivals(
                        "${date.monthValue}月",
                        date.dayOfMonth.toString(),
                        name,
                        "$date ${WEEKS[date.dayOfWeek.value - 1]}",
                        ChronoUnit.DAYS.between(today, date).toInt()
                    )
                }
        }

        /** The day of [year]'s solar term [index] (0 is 小寒), valid for 2001-2099. */
        private fun solarTermDate(year: Int, index: Int): LocalDate {
            val y = year % 100
            val month = index / 2 + 1
            // The terms of January and February count the leap days up to the year before.
            val leap = if (month <= 2) (y - 1) / 4 else y / 4
            val day = Math.floor(y * 0.2422 + SOLAR_TERMS[index].second).toInt() - leap
            return LocalDate.of(year, month, day)
        }
    }

    private val festivals = mutableListOf<UpcomingFestivals>()
    private val solarTerms = mutableListOf<UpcomingFestivals>()
    private val shown = mutableListOf<UpcomingFestivals>()
    private lateinit var festivalAdapter: FestivalAdapter
    private var solarTermTab = false

    override fun getLayoutId(): Int = R.layout.activity_festival_solar_term

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        festivalAdapter = FestivalAdapter(R.layout.item_festival, shown)
        findViewById<RecyclerView>(R.id.must_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@FestivalAndSolarTermActivity)
            adapter = festivalAdapter
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.tv_festival_tab).setOnClickListener { onPrimaryClick(this, it) }
        findViewById<View>(R.id.tv_solar_term_tab).setOnClickListener { onSecondaryClick(this, it) }
        findViewById<View>(R.id.tv_refresh).setOnClickListener { onSecondaryViewClick(this, it) }

        val today = LocalDate.now()
        val dates = mutableListOf<Pair<String, LocalDate>>()
        for (year in today.year..today.year + 1) {
            SOLAR_TERMS.indices.forEach { dates.add(SOLAR_TERMS[it].first to solarTermDate(year, it)) }
        }
        solarTerms.clear()
        solarTerms.addAll(upcoming(dates))
        showFestivals(emptyList())
        showTab(false)
    }

    /** This year's and next year's holidays from the server, with the fixed-date festivals. */
    override fun loadData() {
        launch {
            showFestivals(loadHolidays { showToast(it) })
        }
    }

    private fun showFestivals(holidays: List<Pair<String, LocalDate>>) {
        festivals.clear()
        festivals.addAll(upcomingFestivals(holidays))
        showTab(solarTermTab)
    }

    private fun showTab(solarTerm: Boolean) {
        solarTermTab = solarTerm
        findViewById<TextView>(R.id.tv_festival_tab).setTextColor(
            if (solarTerm) Color.parseColor("#999999") else Color.parseColor("#FD6149")
        )
        findViewById<TextView>(R.id.tv_solar_term_tab).setTextColor(
            if (solarTerm) Color.parseColor("#FD6149") else Color.parseColor("#999999")
        )
        shown.clear()
        shown.addAll(if (solarTerm) solarTerms else festivals)
        festivalAdapter.notifyDataSetChanged()
    }
}
