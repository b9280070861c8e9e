/*
 * Shows a month calendar and, for a chosen day, the device's total mobile and Wi-Fi traffic beside
 * the previous day's total, with the difference styled as a rise or a drop. initView reads the
 * config, binds the views and sets the time window to today, and each calendar tap moves that
 * window. getData turns the window into four device-wide NetworkStatsManager queries through
 * getAllTraffic and writes the results. The four window fields are the only state shared between
 * the selection listener, onResume and getData, so they must be set before getData runs. The
 * companion functions handle the READ_PHONE_STATE request, the usage-access check and the header
 * year and month.
 */
package com.ralterix.android.tools.calendar

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.hjq.permissions.OnPermissionCallback
import com.jallenia.callshow.ui.tab.home.ui.HomeFragmentListener
import com.hjq.permissions.XXPermissions
import com.haibin.calendarview.CalendarView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.base.PermissionTypeEnum
import com.ralterix.android.tools.calendar.utils.DialogUtils
import com.ralterix.android.tools.common.clickDelay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class TrafficCalendarFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Every view field stays null until initView looks it up; all later writes use ?. so a missing
     * id in the layout is skipped without failing.
     */
    private var must_month_tv: TextView? = null
    private var must_year_tv: TextView? = null
    private var must_calendar_view: CalendarView? = null
    private var must_ad_fl: FrameLayout? = null
    private var must_traffic_record_phone_time_tv: TextView? = null
    private var must_traffic_record_phone_today_tv: TextView? = null
    private var must_traffic_record_phone_contrast_any: View? = null
    private var must_traffic_record_phone_contrast_tv: TextView? = null
    private var must_traffic_record_wifi_time_tv: TextView? = null
    private var must_traffic_record_wifi_today_tv: TextView? = null
    private var must_traffic_record_wifi_contrast_any: View? = null
    private var must_traffic_record_wifi_contrast_tv: TextView? = null
    private var must_traffic_classroom_understand_1_any: View? = null
    private var must_traffic_classroom_understand_2_any: View? = null
    private var must_traffic_classroom_understand_3_any: View? = null

    /**
     * The four bounds are epoch milliseconds: the previous day runs from its midnight to one
     * second before the selected day's midnight, and the selected day runs from its midnight to
     * either now or its last second.
     */
    private var mBeforeDayStartTime: Long = 0L
    private var mBeforeDayEndTime: Long = 0L
    private var mSelectDayStartTime: Long = 0L
    private var mSelectDayEndTime: Long = 0L

    /**
     * Starts as a default config and is replaced in initView when the arguments hold one; the
     * colours, backgrounds, time pattern and classroom settings are all read from it.
     */
    private var mConfig = TrafficCalendarConfig()

    override fun getLayoutId(): Int {
        return R.layout.fragment_traffic_calendar
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        (arguments?.getSerializable("config") as? TrafficCalendarConfig)?.let { setConfig(it) }
        must_month_tv = view?.findViewById(R.id.must_month_tv)
        must_year_tv = view?.findViewById(R.id.must_year_tv)
        must_calendar_view = view?.findViewById(R.id.must_calendar_view)
        must_ad_fl = view?.findViewById(R.id.must_ad_fl)

        must_traffic_record_phone_time_tv =
            view?.findViewById(R.id.must_traffic_record_phone_time_tv)
        must_traffic_record_phone_today_tv =
            view?.findViewById(R.id.must_traffic_record_phone_today_tv)
        must_traffic_record_phone_contrast_any =
            view?.findViewById(R.id.must_traffic_record_phone_contrast_any)
        must_traffic_record_phone_contrast_tv =
            view?.findViewById(R.id.must_traffic_record_phone_contrast_tv)
        must_traffic_record_wifi_time_tv =
            view?.findViewById(R.id.must_traffic_record_wifi_time_tv)
        must_traffic_record_wifi_today_tv =
            view?.findViewById(R.id.must_traffic_record_wifi_today_tv)
        must_traffic_record_wifi_contrast_any =
            view?.findViewById(R.id.must_traffic_record_wifi_contrast_any)
        must_traffic_record_wifi_contrast_tv =
            view?.findViewById(R.id.must_traffic_record_wifi_contrast_tv)
        must_traffic_classroom_understand_1_any =
            view?.findViewById(R.id.must_traffic_classroom_understand_1_any)
        must_traffic_classroom_understand_2_any =
            view?.findViewById(R.id.must_traffic_classroom_understand_2_any)
        must_traffic_classroom_understand_3_any =
            view?.findViewById(R.id.must_traffic_classroom_understand_3_any)

        // The header starts at the calendar's current year and month; updateYearMonth changes it
        // later.
        must_year_tv?.text = must_calendar_view?.curYear.toString()
        must_month_tv?.text = must_calendar_view?.curMonth.toString()

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Formatting the current time as "yyyy-MM-dd" and parsing it back drops the time of day,
        // which leaves local midnight of today.
        val date = sdf.parse(sdf.format(Date()))
        if (date == null) {
            return
        }
        // With today's midnight at T, the previous day spans T − 86,400,000 to T − 1,000, and
        // today spans T to the current time, so the day being shown is still incomplete.
        mBeforeDayStartTime = date.time - 24 * 3600 * 1000L
        mBeforeDayEndTime = date.time - 1000L
        mSelectDayStartTime = date.time
        mSelectDayEndTime = System.currentTimeMillis()
        getData()

        must_calendar_view?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(select: Calendar?, isClick: Boolean) {
                // The permission flow starts on every selection, before the null check and whether
                // or not the permissions are already granted.
                openPermission(requireActivity())
                if (select == null) return
                // The date is rebuilt from its numeric year, month and day and parsed in the local
                // zone; a single-digit month or day such as 3 still parses as a number, and a null
                // result falls back to the calendar's own millisecond value.
                val time = sdf.parse("${select.year}-${select.month}-${select.day}")?.time
                    ?: select.timeInMillis
                mBeforeDayStartTime = (time - 24 * 3600 * 1000L)
                mBeforeDayEndTime = (time - 1000L)
                mSelectDayStartTime = time
                // Only the current day ends at the present moment; any other day ends at midnight
                // + 86,400,000 − 1,000, its last whole second.
                mSelectDayEndTime = if (select.isCurrentDay) {
                    System.currentTimeMillis()
                } else {
                    time + 24 * 3600 * 1000L - 1000L
                }
                getData()
            }
        })
        // The month-change listener is given this fragment, and updateYearMonth in the companion
        // can write to this fragment's header views.
        must_calendar_view?.setOnMonthChangeListener(HomeFragmentListener(this))

        // The three entries open the same classroom activity and differ only in the index passed
        // in, 0, 1 or 2; the layout, ad type and status-bar font come from the config.
        must_traffic_classroom_understand_1_any?.let {
            it.clickDelay {
                TrafficClassroomActivity.startActivity(
                    requireActivity(),
                    0,
                    mConfig.classroomLayoutResId,
                    mConfig.classroomAdType,
                    mConfig.classroomStatusBarDarkFont
                )
            }
        }
        must_traffic_classroom_understand_2_any?.let {
            it.clickDelay {
                TrafficClassroomActivity.startActivity(
                    requireActivity(),
                    1,
                    mConfig.classroomLayoutResId,
                    mConfig.classroomAdType,
                    mConfig.classroomStatusBarDarkFont
                )
            }
        }
        must_traffic_classroom_understand_3_any?.let {
            it.clickDelay {
                TrafficClassroomActivity.startActivity(
                    requireActivity(),
                    2,
                    mConfig.classroomLayoutResId,
                    mConfig.classroomAdType,
                    mConfig.classroomStatusBarDarkFont
                )
            }
        }
    }

    /**
     * Data reloads on resume only if both READ_PHONE_STATE is granted and usage
     * access is allowed. This refreshes the numbers after the user returns from a settings screen.
     */
    override fun onResume() {
        super.onResume()
        // The status-bar font is applied on every resume, so it is restored after returning from
        // another activity or a settings screen.
        val immersionBarBuilder = ImmersionBar.with(this)
        immersionBarBuilder.statusBarDarkFont(darkFront)
        immersionBarBuilder.init()
        if (XXPermissions.isGranted(requireContext(), "android.permission.READ_PHONE_STATE")
        ) {
            if (hasPermissionToReadNetworkStats(requireContext())) {
                getData()
            }

        }
    }

    private fun getData() {
        // The contrast views are cleared first because the sign and the amount below are added
        // with append; without this, each refresh would add to the previous text.
        must_traffic_record_phone_contrast_tv?.text = ""
        must_traffic_record_wifi_contrast_tv?.text = ""

        val sdf = SimpleDateFormat(mConfig.timePattern, Locale.getDefault())
        val mobileLastBefore = getAllTraffic(
            ConnectivityManager.TYPE_MOBILE,
            mBeforeDayStartTime,
            mBeforeDayEndTime
        )
        val wifiLastBefore = getAllTraffic(
            ConnectivityManager.TYPE_WIFI,
            mBeforeDayStartTime,
            mBeforeDayEndTime
        )
        val mobileToday = getAllTraffic(
            ConnectivityManager.TYPE_MOBILE,
            mSelectDayStartTime,
            mSelectDayEndTime
        )
        val wifiToday = getAllTraffic(
            ConnectivityManager.TYPE_WIFI,
            mSelectDayStartTime,
            mSelectDayEndTime
        )
        // The contrast is the selected day minus the previous day in MB: 300 today and 450 before
        // gives −150, shown as "-150.00MB" with the "less" colour and background.
        val wifiContrast = wifiToday - wifiLastBefore
        val mobileContrast = mobileToday - mobileLastBefore
        // Both rows label the day by its start time in the config's time pattern, not by the end
        // time, which may be "now".
        must_traffic_record_phone_time_tv?.text = sdf.format(mSelectDayStartTime)
        must_traffic_record_wifi_time_tv?.text = sdf.format(mSelectDayStartTime)
        must_traffic_record_phone_today_tv?.text = getTrafficString(mobileToday)
        // Only a positive difference gets an explicit "+"; a negative number already carries its
        // minus sign from formatting, and zero falls into the "less" style.
        if (mobileContrast > 0) {
            must_traffic_record_phone_contrast_tv?.append("+")
            must_traffic_record_phone_contrast_tv?.setTextColor(mConfig.greaterTextColor)
            must_traffic_record_phone_contrast_any?.setBackgroundResource(mConfig.greaterBgResId)
        } else {
            must_traffic_record_phone_contrast_tv?.setTextColor(mConfig.lessTextColor)
            must_traffic_record_phone_contrast_any?.setBackgroundResource(mConfig.lessBgResId)
        }
        must_traffic_record_phone_contrast_tv?.append(getTrafficString(mobileContrast))
        must_traffic_record_wifi_today_tv?.text = getTrafficString(wifiToday)
        if (wifiContrast > 0) {
            must_traffic_record_wifi_contrast_tv?.append("+")
            must_traffic_record_wifi_contrast_tv?.setTextColor(mConfig.greaterTextColor)
            must_traffic_record_wifi_contrast_any?.setBackgroundResource(mConfig.greaterBgResId)
        } else {
            must_traffic_record_wifi_contrast_tv?.setTextColor(mConfig.lessTextColor)
            must_traffic_record_wifi_contrast_any?.setBackgroundResource(mConfig.lessBgResId)
        }
        must_traffic_record_wifi_contrast_tv?.append(getTrafficString(wifiContrast))
    }

    /**
     * The input is in MB; a magnitude of 1024 or more is shown in GB, so 1536 becomes "1.50GB" and
     * −2048 becomes "-2.00GB", while 512.5 stays "512.50MB".
     */
    private fun getTrafficString(traffic: Float): String {
        if (abs(traffic) >= 1024) {
            return "${"%.2f".format(traffic / 1024)}GB"
        }
        return "${"%.2f".format(traffic)}MB"
    }

    private fun getAllTraffic(networkType: Int, specifyStartTime: Long, specifyEndTime: Long): Float {
        // "netstats" is the network stats service name. The summary covers the whole device for
        // the given network type over the start–end window.
        val networkStatsManager = requireContext().getSystemService("netstats") as NetworkStatsManager
        val bucket = try {
            networkStatsManager.querySummaryForDevice(
                networkType,
                "",
                specifyStartTime,
                specifyEndTime
            )
        } catch (e: Exception) {
            // Any exception from the query is printed and returns 0, so the row shows "0.00MB" and
            // the contrast is computed against that zero.
            e.printStackTrace()
            return 0f
        }
        // Sent and received bytes are added and divided by 1,048,576 to give MB, then rounded to
        // two decimals: 3,145,728 bytes gives 3.00. Locale.ROOT keeps a dot as the decimal mark,
        // so the string can be parsed back with toFloat.
        return "%.2f".format(Locale.ROOT, (bucket.txBytes + bucket.rxBytes).toFloat() / 1048576).toFloat()
    }

    companion object {
        @JvmStatic
        fun updateYearMonth(fragment: TrafficCalendarFragment, year: Int, month: Int) {
            fragment.must_year_tv?.text = year.toString()
            fragment.must_month_tv?.text = month.toString()
        }

        /**
         * 判断应用是否拥有权限
         */
        fun hasPermissionToReadNetworkStats(context: Context): Boolean {
            // Usage access is a special app-op, not a runtime permission. Only MODE_ALLOWED counts
            // as granted, so the default mode and an explicit refusal both return false.
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return appOps.checkOpNoThrow(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.packageName
            ) == android.app.AppOpsManager.MODE_ALLOWED
        }

        @JvmStatic
        fun newInstance(
            @LayoutRes layoutResID: Int? = null,
            isDark: Boolean = false,
            config: TrafficCalendarConfig = TrafficCalendarConfig()
        ): TrafficCalendarFragment {
            // layoutResID, when non-null, isDark and the config go into the arguments bundle. The
            // config is taken back in initView, also by a fragment that the system recreates.
            val fragment = TrafficCalendarFragment()
            val bundle = Bundle()
            if (layoutResID != null) {
                bundle.putInt("layoutResID", layoutResID)
            }
            bundle.putBoolean("isDark", isDark)
            bundle.putSerializable("config", config)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * When READ_PHONE_STATE is granted, only the usage-access dialog can appear.
         * Otherwise a tips dialog is shown and the request flow below starts.
         */
        fun openPermission(activity: FragmentActivity) {
            // When the permission is missing, the tips dialog stays on screen during the system
            // request, and every callback path below dismisses it.
            if (!XXPermissions.isGranted(activity, "android.permission.READ_PHONE_STATE")
            ) {
                val dialog = CommonUtil.showPermissionTipsDialog(
                    activity,
                    PermissionTypeEnum.PHONE_STATUS
                )
                val permissionList = ArrayList<String>()
                if (!permissionList.contains("android.permission.READ_PHONE_STATE")) {
                    permissionList.add("android.permission.READ_PHONE_STATE")
                }
                val callback = object : OnPermissionCallback {
                    // After the grant, the usage-access check runs right away; if access is
                    // missing, the dialog's action opens the system usage-access settings, where
                    // the user must enable it by hand.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        dialog.dismiss()
                        if (!hasPermissionToReadNetworkStats(activity)) {
                            DialogUtils.showAppUsagePermissionDialog(activity) {
                                // 跳转到权限设置界面
                                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                                activity.startActivity(intent)
                            }
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // "never" means the system will no longer show the request, so the only
                        // route left is the app's details page, opened through a "package:" URI
                        // for this app. Either choice in that dialog closes the tips dialog.
                        if (never) {
                            CommonUtil.showStateNeverDialog(
                                activity,
                                {
                                    dialog.dismiss()
                                    val packageName = activity.packageName
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.parse("package:$packageName")
                                    intent.data = uri
                                    activity.startActivity(intent)
                                },
                                {
                                    dialog.dismiss()
                                })

                        } else {
                            // An ordinary denial only closes the tips dialog and shows a short
                            // toast; the next calendar selection asks again.
                            dialog.dismiss()
                            ToastUtils.showShort("权限被拒绝，可能导致无法正常使用该功能")
                        }
                    }

                }
                XXPermissions.with(activity).permission(permissionList).request(callback)
            } else {
                // When the phone permission is already granted, no tips dialog is created, and
                // only the usage-access dialog can appear.
                if (!hasPermissionToReadNetworkStats(activity)) {
                    DialogUtils.showAppUsagePermissionDialog(activity) {
                        // 跳转到权限设置界面
                        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Swaps the whole config; values that were already applied to views are not refreshed until
     * the next getData or click.
     */
    private fun setConfig(config: TrafficCalendarConfig) {
        mConfig = config
    }
}
