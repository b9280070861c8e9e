/*
 * Checks whether location services and location permissions are on, and runs a location request
 * that passes adCode, city and two values back through a callback. requestAMapLocation first asks
 * for fine and coarse location through PermissionUtil, and only on success calls
 * startAMapLocation. startAMapLocation shows a loading dialog, starts LibLocalPlaceManager and
 * closes the dialog in its callback. isLocationEnabled reads the system LocationManager through
 * Tools.app, so it needs no activity. handlePermissionResult and openGpsSettings send the user to
 * the system location settings through a LibDialogHelper dialog.
 */
package com.ralterix.android.tools.weather

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.common.LogUtil
import com.ralterix.android.tools.common.Tools
import permission.PermissionUtil

object LibLocationUtil {

    private fun handlePermissionResult(fragment: BaseFragment<*>) {
        //没开启定位系统
        if (!isLocationEnabled()) {
            // Choosing agree opens the system location settings, while refuse does nothing.
            LibDialogHelper.showPerMissionLocationDialog(
                fragment = fragment,
                refuse = {},
                agree = {
                    openGpsSettings(fragment.requireContext())
                }
            )
            // Returning here skips the rationale check below, so at most one dialog appears per
            // call.
            return
        }
        //权限被拒绝且不再提醒
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a denial with don't ask again, so this dialog appears in either case.
            LibDialogHelper.showPerMissionLocationDialog(
                fragment = fragment,
                refuse = {},
                agree = {
                    openGpsSettings(fragment.requireContext())
                }
            )
        }
    }

    private fun isGpsEnabled() =
        (Tools.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )

    private fun isLocationEnabled() =
        (Tools.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
            // Either provider is enough, so a device with only network location on passes while
            // GPS is off.
            it.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || it.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        }

    /**
     * 打开系统GPS设置页面
     */
    internal fun openGpsSettings(context: Context) {
        // Starts the settings screen and returns at once, with no result reported back to the
        // caller.
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }


    fun isLocationPermission(activity:FragmentActivity): Boolean {
        // Both fine and coarse must be granted, so coarse alone returns false.
        return (PermissionUtil.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)&& PermissionUtil.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * result 回调参数依次为 adCode、city 及两项定位数值
     */
    fun requestAMapLocation(
        activity: FragmentActivity,
        result: (String, String, String, String) -> Unit,
        refuse: () -> Unit
    ) {
        // The request callback's second and third arguments are ignored, and only the overall
        // success flag picks the path.
        PermissionUtil.init(activity)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request { succeed, _, _ ->
                if (succeed) {
                    startAMapLocation(activity = activity, result = result)
                } else {
                    refuse.invoke()
                }
            }
    }

    private fun startAMapLocation(
        activity: FragmentActivity,
        result: (String, String, String, String) -> Unit
    ) {
        LibLoadingUtils.showLoadingDialog(activity, "定位中")
        // With location off, a toast is shown and the loading dialog is closed before the location
        // request below starts.
        if (!isLocationEnabled()) {
            Toast.makeText(activity, "定位未开启", Toast.LENGTH_SHORT).show()
            LibLoadingUtils.closeDialog()
        }
        LibLocalPlaceManager.startAmapLocation(activity) {
            // The dialog is closed before the outcome is checked, so it goes away on both paths.
            LibLoadingUtils.closeDialog()
            // When n is non-zero only a log line is written and result is not invoked, so the
            // caller gets no callback.
            if (it.n != 0) {
                LogUtil.d("LibLocation", "请求权限失败")
            } else {
                // s and r are passed as strings through toString, in the order of the declared
                // callback parameters.
                result.invoke(it.adCode,it.city,it.s.toString(),it.r.toString())
                LogUtil.d("LibLocation", "city:" + it.city)
                LogUtil.d("LibLocation", "adCode:" + it.adCode)

            }
        }
    }
}
