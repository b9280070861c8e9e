package com.ralterix.android.tools.calendar

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.jallenia.videoduoduo.util.CommonParamsUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.base.PermissionTypeEnum
import com.ralterix.android.tools.calendar.utils.DialogUtils
import com.ralterix.android.tools.common.clickDelay
import g6.b0_2
import g6.f
import g6.i
import g6.j
import g6.x_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class TrafficCalendarFragment : BaseFragment<BaseViewModel<*>>() {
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

    private var mBeforeDayStartTime: Long = 0L
    private var mBeforeDayEndTime: Long = 0L
    private var mSelectDayStartTime: Long = 0L
    private var mSelectDayEndTime: Long = 0L

    private var mConfig = TrafficCalendarConfig()

    override fun getLayoutId(): Int {
        return R.layout.fragment_traffic_calendar
    }

    override fun initDataObserver() {
    }

    override fun initView() {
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

        // The header starts at the calendar's current year and month, and the month change
        // listener below keeps it updated.
        must_year_tv?.text = must_calendar_view?.curYear.toString()
        must_month_tv?.text = must_calendar_view?.curMonth.toString()

        // Formatting and then reparsing with "yyyy-MM-dd" cuts the current time down to local
        // midnight. A null parse returns before getData() runs and before any listener is
        // attached.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(sdf.format(Date()))
        if (date == null) {
            return
        }
        // With T as today's midnight, the previous day is [T - 86,400,000, T - 1000]. It ends one
        // second before midnight, so the two windows never overlap.
        mBeforeDayStartTime = date.time - 24 * 3600 * 1000L
        mBeforeDayEndTime = date.time - 1000L
        mSelectDayStartTime = date.time
        mSelectDayEndTime = System.currentTimeMillis()
        getData()

        must_calendar_view?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(select: Calendar?, isClick: Boolean) {
                // The permission prompt runs on every selection, before the null check, so a null
                // selection can still open it.
                openPermission(requireActivity())
                if (select == null) return
                // Reparsing the selected year, month and day gives local midnight for that date.
                // The calendar's own timeInMillis is used only when the parse returns null.
                val time = sdf.parse("${select.year}-${select.month}-${select.day}")?.time
                    ?: select.timeInMillis
                mBeforeDayStartTime = (time - 24 * 3600 * 1000L)
                mBeforeDayEndTime = (time - 1000L)
                mSelectDayStartTime = time
                // The current day ends at "now". Any other day ends at its last whole second, e.g.
                // midnight T gives T + 86,399,000.
                mSelectDayEndTime = if (select.isCurrentDay) {
                    System.currentTimeMillis()
                } else {
                    time + 24 * 3600 * 1000L - 1000L
                }
                getData()
            }
        })
        must_calendar_view?.setOnMonthChangeListener { year, month ->
            must_year_tv?.text = year.toString()
            must_month_tv?.text = month.toString()
        }

        // The three entries differ only in the index passed (0, 1 or 2). They share the classroom
        // layout, ad type and status-bar settings from mConfig.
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
     * Data reloads on resume only if both the i.b check for READ_PHONE_STATE passes and usage
     * access is allowed. This refreshes the numbers after the user returns from a settings screen.
     */
    override fun onResume() {
        super.onResume()
        val immersionBarBuilder = ImmersionBar.with(this)
        immersionBarBuilder.statusBarDarkFont(darkFront)
        immersionBarBuilder.init()
        if (i.b(
                requireContext(),
                b0_2.b("android.permission.READ_PHONE_STATE")
            )
        ) {
            if (hasPermissionToReadNetworkStats(requireContext())) {
                getData()
            }

        }
    }

    private fun getData() {
        // The contrast views are filled with append() further down. Clearing them first stops
        // repeated calls, such as each date selection or resume, from piling up old text.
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
        // Each contrast is the selected-day total minus the previous-day total, both already
        // rounded to MB. For example, 120.50 - 100.25 gives +20.25MB.
        val wifiContrast = wifiToday - wifiLastBefore
        val mobileContrast = mobileToday - mobileLastBefore
        // Both time labels show the start of the selected day in mConfig.timePattern.
        must_traffic_record_phone_time_tv?.text = sdf.format(mSelectDayStartTime)
        must_traffic_record_wifi_time_tv?.text = sdf.format(mSelectDayStartTime)
        must_traffic_record_phone_today_tv?.text = getTrafficString(mobileToday)
        // Only a positive difference gets an explicit "+" and the greater colours. Zero and
        // negatives use the less colours, and negatives carry their own minus sign from the
        // format.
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

    private fun getTrafficString(traffic: Float): String {
        // abs() lets negative differences switch to GB too. For example, 1536 gives "1.50GB" and
        // -2048 gives "-2.00GB". Values under 1024 stay in MB.
        if (abs(traffic) >= 1024) {
            // This format uses the default locale, so the decimal separator can differ from the
            // Locale.ROOT parse in getAllTraffic.
            return "${"%.2f".format(traffic / 1024)}GB"
        }
        return "${"%.2f".format(traffic)}MB"
    }

    private fun getAllTraffic(networkType: Int, specifyStartTime: Long, specifyEndTime: Long): Float {
        // "netstats" is the value of Context.NETWORK_STATS_SERVICE.
        val networkStatsManager = requireContext().getSystemService("netstats") as NetworkStatsManager
        // Any exception from the query yields 0f, so a missing usage-access grant or a failed
        // query shows 0.00MB instead of crashing. querySummaryForDevice is given an empty
        // subscriber id.
        val bucket = try {
            networkStatsManager.querySummaryForDevice(
                networkType,
                "",
                specifyStartTime,
                specifyEndTime
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return 0f
        }
        // Locale.ROOT keeps the decimal point a '.', so toFloat() can parse the string back. A
        // default locale with a comma separator would make that parse throw. The result is
        // megabytes rounded to two decimals, e.g. 5,242,880 bytes gives 5.00.
        return "%.2f".format(Locale.ROOT, (bucket.txBytes + bucket.rxBytes).toFloat() / 1048576).toFloat()
    }

    companion object {
        /**
         * 判断应用是否拥有权限
         */
        fun hasPermissionToReadNetworkStats(context: Context): Boolean {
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
            // Only layoutResID, when non-null, and isDark go into the arguments bundle. The config
            // is assigned straight to the instance field.
            val fragment = TrafficCalendarFragment()
            val bundle = Bundle()
            if (layoutResID != null) {
                bundle.putInt("layoutResID", layoutResID)
            }
            bundle.putBoolean("isDark", isDark)
            fragment.arguments = bundle
            fragment.setConfig(config)
            return fragment
        }

        /**
         * When the i.b check for READ_PHONE_STATE passes, only the usage-access dialog can appear.
         * Otherwise a tips dialog is shown and the request flow below starts.
         */
        fun openPermission(activity: FragmentActivity) {
            if (!i.b(
                    activity,
                    b0_2.b("android.permission.READ_PHONE_STATE")
                )
            ) {
                val dialog = CommonUtil.showPermissionTipsDialog(
                    activity,
                    PermissionTypeEnum.PHONE_STATUS
                )
                val permissionList = ArrayList<String>()
                if (!b0_2.f(permissionList, "android.permission.READ_PHONE_STATE")) {
                    permissionList.add("android.permission.READ_PHONE_STATE")
                }
                // Both outcomes dismiss the tips dialog. A grant goes straight on to the
                // usage-access check, because the traffic query needs that access as well.
                val callback = object : f {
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
                        // A permanent denial offers this app's details page in system settings.
                        // Either button of that dialog dismisses the tips dialog.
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
                            dialog.dismiss()
                            ToastUtils.c("权限被拒绝，可能导致无法正常使用该功能")
                        }
                    }

                }
                // The interceptor and the check mode are created once and cached in
                // CommonParamsUtils, so later calls reuse the first values.
                if (CommonParamsUtils.permissionInterceptor == null) {
                    CommonParamsUtils.permissionInterceptor = a1.e()
                }
                val interceptor = CommonParamsUtils.permissionInterceptor
                // The request works on a copy, so permissions added later leave permissionList
                // unchanged.
                val requestList = ArrayList(permissionList)
                if (CommonParamsUtils.checkMode == null) {
                    // Check mode follows FLAG_DEBUGGABLE. Debuggable builds throw on every misuse
                    // below, while other builds return silently and request nothing.
                    CommonParamsUtils.checkMode =
                        (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                }
                val checkMode: Boolean = CommonParamsUtils.checkMode!!

                // 查找宿主 Activity
                var context: Context? = activity
                var hostActivity: Activity? = null
                while (context != null) {
                    if (context is Activity) {
                        hostActivity = context
                        break
                    }
                    context = if (context is ContextWrapper) context.baseContext else null
                }
                if (hostActivity == null) {
                    if (checkMode) {
                        throw IllegalArgumentException("The instance of the context must be an activity object")
                    }
                    return
                }
                // A finishing or destroyed host stops the request before any dialog or system
                // prompt is launched.
                if (hostActivity.isFinishing) {
                    if (checkMode) {
                        throw IllegalStateException("The activity has been finishing, please manually determine the status of the activity")
                    }
                    return
                }
                if (hostActivity.isDestroyed) {
                    if (checkMode) {
                        throw IllegalStateException("The activity has been destroyed, please manually determine the status of the activity")
                    }
                    return
                }
                if (requestList.isEmpty()) {
                    if (checkMode) {
                        throw IllegalArgumentException("The requested permission cannot be empty")
                    }
                    return
                }

                // 只允许申请危险权限或特殊权限
                if (Build.VERSION.SDK_INT <= 33 && checkMode) {
                    val knownPermissions = ArrayList<String?>()
                    val declaredFields = g6.h::class.java.declaredFields
                    if (declaredFields.isNotEmpty()) {
                        for (field in declaredFields) {
                            if (String::class.java == field.type) {
                                try {
                                    knownPermissions.add(field.get(null) as String?)
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        for (permission in requestList) {
                            if (!b0_2.f(knownPermissions, permission)) {
                                throw IllegalArgumentException("The " + permission + " is not a dangerous permission or special permission, please do not request dynamically")
                            }
                        }
                    }
                }

                // 调试模式下校验权限申请与清单文件是否匹配
                if (checkMode) {
                    val manifestInfo = b0_2.h(activity)
                    // ACCESS_MEDIA_LOCATION may only be combined with the storage and media
                    // permissions listed. It also needs READ_MEDIA_IMAGES, READ_MEDIA_VIDEO or
                    // MANAGE_EXTERNAL_STORAGE at target 33 and above, or READ_EXTERNAL_STORAGE or
                    // MANAGE_EXTERNAL_STORAGE below that.
                    if (b0_2.f(requestList, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        for (permission in requestList) {
                            if (!b0_2.e(
                                    permission,
                                    "android.permission.ACCESS_MEDIA_LOCATION",
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.MANAGE_EXTERNAL_STORAGE"
                                )
                            ) {
                                throw IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location")
                            }
                        }
                        if (activity.applicationInfo.targetSdkVersion >= 33) {
                            if (!b0_2.f(requestList, "android.permission.READ_MEDIA_IMAGES")
                                && !b0_2.f(requestList, "android.permission.READ_MEDIA_VIDEO")
                                && !b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                            ) {
                                throw IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                            }
                        } else if (!b0_2.f(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                            && !b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                        ) {
                            throw IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                        }
                    }
                    if (b0_2.f(requestList, "android.permission.READ_MEDIA_IMAGES")
                        || b0_2.f(requestList, "android.permission.READ_MEDIA_VIDEO")
                        || b0_2.f(requestList, "android.permission.READ_MEDIA_AUDIO")
                        || b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                        || b0_2.f(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                        || b0_2.f(requestList, "android.permission.WRITE_EXTERNAL_STORAGE")
                    ) {
                        // At target 33 and above, READ_EXTERNAL_STORAGE is rejected whenever any
                        // storage or media permission is requested.
                        if (activity.applicationInfo.targetSdkVersion >= 33
                            && b0_2.f(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                        ) {
                            throw IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO, rather than android.permission.READ_EXTERNAL_STORAGE")
                        }
                        // This branch covers storage requests without any READ_MEDIA_* permission.
                        // MANAGE_EXTERNAL_STORAGE must then stand without the READ/WRITE external
                        // storage permissions.
                        if (!b0_2.f(requestList, "android.permission.READ_MEDIA_IMAGES")
                            && !b0_2.f(requestList, "android.permission.READ_MEDIA_VIDEO")
                            && !b0_2.f(requestList, "android.permission.READ_MEDIA_AUDIO")
                        ) {
                            if (b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")
                                && (b0_2.f(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                                        || b0_2.f(requestList, "android.permission.WRITE_EXTERNAL_STORAGE"))
                            ) {
                                throw IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                            }
                            if (!b0_2.f(requestList, "android.permission.ACCESS_MEDIA_LOCATION") && manifestInfo != null) {
                                val applicationInfo = manifestInfo.c
                                if (applicationInfo != null) {
                                    // ScopedStorage is read from application meta-data. A missing
                                    // key or a failed lookup counts as false.
                                    val scopedStorage = try {
                                        val metaData = activity.packageManager
                                            .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData
                                        if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                            metaData.getBoolean("ScopedStorage")
                                        } else {
                                            false
                                        }
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        e.printStackTrace()
                                        false
                                    }
                                    val targetSdkVersion = activity.applicationInfo.targetSdkVersion
                                    val requestLegacyExternalStorage = applicationInfo.a
                                    // At target 29 and above, the requestLegacyExternalStorage
                                    // flag from manifestInfo is required when
                                    // MANAGE_EXTERNAL_STORAGE is requested or ScopedStorage is not
                                    // declared.
                                    if (targetSdkVersion >= 29 && !requestLegacyExternalStorage
                                        && (b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)
                                    ) {
                                        throw IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version")
                                    }
                                    // At target 30 and above, plain storage permissions without
                                    // MANAGE_EXTERNAL_STORAGE need ScopedStorage declared as true.
                                    if (targetSdkVersion >= 30
                                        && !b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage
                                    ) {
                                        throw IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission")
                                    }
                                }
                            }
                        } else {
                            // Once media permissions are requested, READ_EXTERNAL_STORAGE and
                            // MANAGE_EXTERNAL_STORAGE are both rejected.
                            if (b0_2.f(requestList, "android.permission.READ_EXTERNAL_STORAGE")) {
                                throw IllegalArgumentException("If you have applied for media permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                            }
                            if (b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                throw IllegalArgumentException("Because the MANAGE_EXTERNAL_STORAGE permission range is very large, you can read media files with it, and there is no need to apply for additional media permissions.")
                            }
                        }
                    }
                    // BODY_SENSORS_BACKGROUND needs BODY_SENSORS in the same request. It cannot be
                    // combined with background location or media location.
                    if (b0_2.f(requestList, "android.permission.BODY_SENSORS_BACKGROUND")) {
                        if (b0_2.f(requestList, "android.permission.BODY_SENSORS_BACKGROUND")
                            && !b0_2.f(requestList, "android.permission.BODY_SENSORS")
                        ) {
                            throw IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS")
                        }
                        for (permission in requestList) {
                            if (b0_2.g(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported")
                            }
                            if (b0_2.g(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported")
                            }
                        }
                    }
                    // A background location request may contain nothing beyond the three location
                    // permissions.
                    if (b0_2.f(requestList, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        if (b0_2.f(requestList, "android.permission.ACCESS_COARSE_LOCATION")
                            && !b0_2.f(requestList, "android.permission.ACCESS_FINE_LOCATION")
                        ) {
                            throw IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION")
                        }
                        for (permission in requestList) {
                            if (!b0_2.e(
                                    permission,
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                                )
                            ) {
                                throw IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location")
                            }
                        }
                    }
                    // PICTURE_IN_PICTURE passes if any entry of manifestInfo.d has its a flag set.
                    // The error message names the host activity class with its package prefix
                    // removed.
                    if (b0_2.f(requestList, "android.permission.PICTURE_IN_PICTURE") && manifestInfo != null) {
                        var pictureInPictureSupported = false
                        for (activityInfo in manifestInfo.d) {
                            if ((activityInfo as g6.a_2.a_3).a) {
                                pictureInPictureSupported = true
                                break
                            }
                        }
                        if (!pictureInPictureSupported) {
                            throw IllegalArgumentException(
                                "No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"" +
                                        hostActivity.javaClass.name.replace(hostActivity.packageName, "") +
                                        "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml"
                            )
                        }
                    }
                    // BIND_NOTIFICATION_LISTENER_SERVICE needs at least one service entry whose b
                    // equals that permission name.
                    if (b0_2.f(requestList, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifestInfo != null) {
                        var serviceRegistered = false
                        for (serviceInfo in manifestInfo.e) {
                            if (TextUtils.equals(
                                    (serviceInfo as g6.a_2.d).b,
                                    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                                )
                            ) {
                                serviceRegistered = true
                                break
                            }
                        }
                        if (!serviceRegistered) {
                            throw IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml")
                        }
                    }
                    // This check applies only when BLUETOOTH_SCAN or NEARBY_WIFI_DEVICES is
                    // requested without ACCESS_FINE_LOCATION. Entries for other permissions, or
                    // with the g6.a_2.c.d bit set in c, are skipped. The first remaining entry
                    // throws.
                    if ((b0_2.f(requestList, "android.permission.BLUETOOTH_SCAN")
                                || b0_2.f(requestList, "android.permission.NEARBY_WIFI_DEVICES"))
                        && !b0_2.f(requestList, "android.permission.ACCESS_FINE_LOCATION") && manifestInfo != null
                    ) {
                        for (item in manifestInfo.b) {
                            val permissionInfo = item as g6.a_2.c
                            if (!b0_2.e(
                                    permissionInfo.a,
                                    "android.permission.BLUETOOTH_SCAN",
                                    "android.permission.NEARBY_WIFI_DEVICES"
                                ) || (permissionInfo.c and g6.a_2.c.d) != 0
                            ) {
                                continue
                            }
                            // Int.MAX_VALUE is treated as no maxSdkVersion. Any other value is
                            // copied into the suggested manifest line.
                            val maxSdkVersion = if (permissionInfo.b != Int.MAX_VALUE) {
                                "android:maxSdkVersion=\"" + permissionInfo.b + "\" "
                            } else {
                                ""
                            }
                            throw IllegalArgumentException(
                                "If your app doesn't use " + permissionInfo.a +
                                        " to get physical location, please change the <uses-permission android:name=\"" +
                                        permissionInfo.a + "\" " + maxSdkVersion +
                                        "/> node in the manifest file to <uses-permission android:name=\"" +
                                        permissionInfo.a + "\" android:usesPermissionFlags=\"neverForLocation\" " +
                                        maxSdkVersion + "/> node, if your app need use " + permissionInfo.a +
                                        " to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions"
                            )
                        }
                    }
                    if (b0_2.f(requestList, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                        && !b0_2.f(requestList, "android.permission.READ_MEDIA_IMAGES")
                        && !b0_2.f(requestList, "android.permission.READ_MEDIA_VIDEO")
                    ) {
                        throw IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both")
                    }
                    // READ_MEDIA_VISUAL_USER_SELECTED requires target 33 and the three Bluetooth
                    // permissions require 23. Every other permission takes its minimum from
                    // g6.h.b. A lower targetSdkVersion throws.
                    for (permission in requestList) {
                        val requiredTargetSdk = if (b0_2.g(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                            33
                        } else if (b0_2.e(
                                permission,
                                "android.permission.BLUETOOTH_SCAN",
                                "android.permission.BLUETOOTH_CONNECT",
                                "android.permission.BLUETOOTH_ADVERTISE"
                            )
                        ) {
                            23
                        } else {
                            g6.h.b(permission)
                        }
                        if (activity.applicationInfo.targetSdkVersion < requiredTargetSdk) {
                            throw IllegalStateException(
                                "Request " + permission + " permission, The targetSdkVersion SDK must be " + requiredTargetSdk +
                                        " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission"
                            )
                        }
                    }
                    if (manifestInfo != null) {
                        val registeredPermissions = manifestInfo.b
                        // An empty list of manifest permissions throws before any per-permission
                        // check.
                        if (registeredPermissions.isEmpty()) {
                            throw IllegalStateException("No permissions are registered in the AndroidManifest.xml file")
                        }
                        val minSdkVersion = activity.applicationInfo.minSdkVersion
                        for (permission in requestList) {
                            // These four names skip the j.a check. Every other requested
                            // permission is passed to j.a together with any companion permission
                            // it implies.
                            if (!b0_2.e(
                                    permission,
                                    "android.permission.NOTIFICATION_SERVICE",
                                    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
                                    "android.permission.BIND_VPN_SERVICE",
                                    "android.permission.PICTURE_IN_PICTURE"
                                )
                            ) {
                                j.a(Int.MAX_VALUE, permission, registeredPermissions)
                                if (b0_2.g(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                                    j.a(Int.MAX_VALUE, "android.permission.BODY_SENSORS", registeredPermissions)
                                } else if (b0_2.g(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    // At target 31 and above, background location is checked
                                    // against both fine and coarse location. Below that, it is
                                    // checked against fine location only.
                                    if (activity.applicationInfo.targetSdkVersion >= 31) {
                                        j.a(30, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions)
                                        j.a(Int.MAX_VALUE, "android.permission.ACCESS_COARSE_LOCATION", registeredPermissions)
                                    } else {
                                        j.a(Int.MAX_VALUE, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions)
                                    }
                                } else if (b0_2.g(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                                    j.a(Int.MAX_VALUE, "android.permission.QUERY_ALL_PACKAGES", registeredPermissions)
                                } else {
                                    if (minSdkVersion >= g6.h.b(permission)) {
                                        break
                                    }
                                    if (b0_2.e(
                                            permission,
                                            "android.permission.READ_MEDIA_IMAGES",
                                            "android.permission.READ_MEDIA_VIDEO",
                                            "android.permission.READ_MEDIA_AUDIO"
                                        )
                                    ) {
                                        j.a(32, "android.permission.READ_EXTERNAL_STORAGE", registeredPermissions)
                                    } else if (b0_2.g(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                                        j.a(32, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions)
                                    } else if (b0_2.g(permission, "android.permission.BLUETOOTH_SCAN")) {
                                        j.a(30, "android.permission.BLUETOOTH_ADMIN", registeredPermissions)
                                        j.a(30, "android.permission.ACCESS_FINE_LOCATION", registeredPermissions)
                                    } else if (b0_2.g(permission, "android.permission.BLUETOOTH_CONNECT")) {
                                        j.a(30, "android.permission.BLUETOOTH", registeredPermissions)
                                    } else if (b0_2.g(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                                        j.a(30, "android.permission.BLUETOOTH_ADMIN", registeredPermissions)
                                    } else if (b0_2.g(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                        j.a(29, "android.permission.READ_EXTERNAL_STORAGE", registeredPermissions)
                                        j.a(29, "android.permission.WRITE_EXTERNAL_STORAGE", registeredPermissions)
                                    } else if (b0_2.g(permission, "android.permission.READ_PHONE_NUMBERS")) {
                                        j.a(25, "android.permission.READ_PHONE_STATE", registeredPermissions)
                                    }
                                }
                            }
                        }
                    }
                }

                // 低版本系统补充对应的旧权限
                if (!g6.c.c()) {
                    if (b0_2.f(requestList, "android.permission.POST_NOTIFICATIONS")
                        && !b0_2.f(requestList, "android.permission.NOTIFICATION_SERVICE")
                    ) {
                        requestList.add("android.permission.NOTIFICATION_SERVICE")
                    }
                    if (b0_2.f(requestList, "android.permission.NEARBY_WIFI_DEVICES")
                        && !b0_2.f(requestList, "android.permission.ACCESS_FINE_LOCATION")
                    ) {
                        requestList.add("android.permission.ACCESS_FINE_LOCATION")
                    }
                    if ((b0_2.f(requestList, "android.permission.READ_MEDIA_IMAGES")
                                || b0_2.f(requestList, "android.permission.READ_MEDIA_VIDEO")
                                || b0_2.f(requestList, "android.permission.READ_MEDIA_AUDIO"))
                        && !b0_2.f(requestList, "android.permission.READ_EXTERNAL_STORAGE")
                    ) {
                        requestList.add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                }
                val sdkInt = Build.VERSION.SDK_INT
                // Below SDK 31, BLUETOOTH_SCAN also requests ACCESS_FINE_LOCATION.
                if (sdkInt < 31 && b0_2.f(requestList, "android.permission.BLUETOOTH_SCAN")
                    && !b0_2.f(requestList, "android.permission.ACCESS_FINE_LOCATION")
                ) {
                    requestList.add("android.permission.ACCESS_FINE_LOCATION")
                }
                // When g6.c.b() is false, MANAGE_EXTERNAL_STORAGE also brings in
                // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
                if (b0_2.f(requestList, "android.permission.MANAGE_EXTERNAL_STORAGE") && !g6.c.b()) {
                    if (!b0_2.f(requestList, "android.permission.READ_EXTERNAL_STORAGE")) {
                        requestList.add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                    if (!b0_2.f(requestList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        requestList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                }
                if (!g6.c.a() && b0_2.f(requestList, "android.permission.ACTIVITY_RECOGNITION")
                    && !b0_2.f(requestList, "android.permission.BODY_SENSORS")
                ) {
                    requestList.add("android.permission.BODY_SENSORS")
                }
                // Below SDK 26, READ_PHONE_NUMBERS also requests READ_PHONE_STATE.
                if (sdkInt < 26 && b0_2.f(requestList, "android.permission.READ_PHONE_NUMBERS")
                    && !b0_2.f(requestList, "android.permission.READ_PHONE_STATE")
                ) {
                    requestList.add("android.permission.READ_PHONE_STATE")
                }
                // When the i.b check passes for the expanded list, onGranted runs synchronously
                // with all=true. No request is launched, but the tips dialog is still dismissed.
                if (i.b(activity, requestList)) {
                    callback.onGranted(requestList, true)
                    return
                }
                x_2.a(hostActivity, requestList, interceptor, callback)
            } else {
                // Here READ_PHONE_STATE already passes, so only usage access can still be missing.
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

    private fun setConfig(config: TrafficCalendarConfig) {
        mConfig = config
    }
}
