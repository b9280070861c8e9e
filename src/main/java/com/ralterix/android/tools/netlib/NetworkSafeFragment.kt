/*
 * Shows a screen of entry rows that open Wi-Fi checks, device checks, troubleshooting flows and
 * speed tests in other activities. initView does the setup once: it passes the ad container to
 * loadAd, binds a click handler to each row, then lays out the status bar. Only the network-error
 * row is gated. isHavePermission checks the fine location permission and, if it is missing, hands
 * off to requestLocPermission, which shows a tips dialog while the system request runs. On either
 * path, the caller's action runs only when Wi-Fi and GPS are both on; otherwise a toast asks the
 * user to check them.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.LocationUtil
import com.ralterix.android.tools.common.NetworkUtil
import com.ralterix.android.tools.common.clickDelay
import permission.PermissionUtil
import toast.ToastUtil

/**
 * Open so that subclasses can override loadAd to fill the ad container; the base version leaves it
 * empty.
 */
open class NetworkSafeFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {
        @JvmStatic
        fun newInstance() = NetworkSafeFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_network_safe
    }

    override fun initView() {
        val llAd = requireView().findViewById<FrameLayout>(R.id.fl_ad)
        loadAd(llAd)
        initClickEvent()

        // ImmersionBar sizes view_top_must to the status bar height, and init() must run last to
        // apply that configuration.
        with(ImmersionBar.with(this)) {
            statusBarView(R.id.view_top_must)
            init()
        }
    }

    /**
     * Nothing is observed here; the screen holds no data of its own.
     */
    override fun initDataObserver() {
    }


    /**
     * Receives the fl_ad container before any click wiring; the default does nothing, so the
     * container stays empty unless a subclass fills it.
     */
    open fun loadAd(adContainer: ViewGroup) {}
    private fun initClickEvent() {
        requireView().findViewById<View>(R.id.sl_must_wifi_safe).clickDelay {
            WiFiSafeActivity.startActivity(requireContext(), false, 1)
        }
        requireView().findViewById<View>(R.id.sl_must_devices_safe).clickDelay {
            DevicesSafeActivity.startActivity(requireContext(), false, 1)
        }
        // Unlike every other row, this one opens NetWorkLibActivity only after isHavePermission
        // passes; otherwise the user sees only the permission flow or the toast.
        requireView().findViewById<View>(R.id.ll_error_must).clickDelay {
            isHavePermission(requireActivity()) {
                NetWorkLibActivity.startActivity(requireActivity())
            }
        }
        requireView().findViewById<View>(R.id.ll_error_offline_must).clickDelay {
            // The three troubleshooting rows differ only in the RemoveObstaclesFunction value
            // passed to the same activity.
            RemoveObstaclesActivity.startActivity(
                requireActivity(),
                function = RemoveObstaclesFunction.function2
            )
        }
        requireView().findViewById<View>(R.id.ll_error_video_must).clickDelay {
            RemoveObstaclesActivity.startActivity(
                requireActivity(),
                function = RemoveObstaclesFunction.function7
            )
        }
        requireView().findViewById<View>(R.id.ll_error_download_must).clickDelay {
            RemoveObstaclesActivity.startActivity(
                requireActivity(),
                function = RemoveObstaclesFunction.function4
            )
        }
        requireView().findViewById<View>(R.id.ll_video_must).clickDelay {
            // The six speed-test rows share fromType = 1 and differ only in the TestSpeedEnum that
            // selects the test.
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.STREAM,
                fromType = 1
            )
        }
        requireView().findViewById<View>(R.id.ll_search_must).clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.SEARCH,
                fromType = 1
            )
        }
        requireView().findViewById<View>(R.id.ll_shopping_must).clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.SHOPPING,
                fromType = 1
            )
        }
        requireView().findViewById<View>(R.id.ll_news_must).clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.SECOND_NEWS,
                fromType = 1
            )
        }
        requireView().findViewById<View>(R.id.ll_class_must).clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.CLASS,
                fromType = 1
            )
        }
        requireView().findViewById<View>(R.id.ll_ticket_must).clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.TICKET,
                fromType = 1
            )
        }
    }

    /**
     * agree defaults to a no-op, so a caller can run just the check and its prompts.
     */
    fun isHavePermission(activity: FragmentActivity, agree: () -> Unit = {}) {
        // When permission is already granted, the check is synchronous and agree runs before this
        // method returns.
        if (!PermissionUtil.isGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            requestLocPermission(activity, agree)
        } else {
            if (NetworkUtil.isWifiData() && LocationUtil.isGpsEnabled()) {
                agree()
            } else {
                ToastUtil.show("请检查WiFi、GPS是否打开")
            }
        }
    }

    private fun requestLocPermission(activity: FragmentActivity, agree: () -> Unit = {}) {
        // The dialog appears before the request and is dismissed in the callback whatever the
        // outcome, so it is visible only while the request is pending.
        val dialog = DialogUtils.showLocationTipsDialog(activity)
        PermissionUtil.init(activity).permissions("android.permission.ACCESS_FINE_LOCATION")
            .request { isAuthorize, _, _ ->
                dialog.dismiss()
                // A denied request ends here with no toast, and agree is not called.
                if (isAuthorize) {
                    if (NetworkUtil.isWifiData() && LocationUtil.isGpsEnabled()) {
                        agree()
                    } else {
                        ToastUtil.show("请检查WiFi、GPS是否打开")
                    }
                }
            }
    }

}
