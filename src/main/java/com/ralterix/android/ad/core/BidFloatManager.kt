/*
 * Overlays a small tip view showing the cached business id at the top end of each activity's
 * content frame. When an activity is created while the id is still empty, a collection of the id
 * flow is started in the SDK lifecycle scope, and it adds the view to that activity once a
 * non-empty value arrives. On resume, the companion helper adds the view directly if the id is
 * already known. The stored job and activity are shared state: a later creation with an empty id
 * cancels the earlier collection. Both paths look up the view by id first, so a second copy is
 * added only when force is set.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.utils.DisplayUtils
import com.ralterix.android.ad.utils.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class BidFloatManager : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (AdConfigCache.businessId.isEmpty()) {
            Logger.info("CJAdSdk", "businessId is empty , start to observe flow.")
            businessIdJob?.cancel()
            businessIdActivity = activity
            // The collector captures this activity, so the view lands on the activity that was
            // being created, even if other activities have been created since.
            businessIdJob = AdSdk.lifecycleScope.launch {
                AdConfigCache.businessIdFlow.collect {
                    // Empty emissions are ignored; the collection keeps running until a non-empty
                    // id arrives or the job is cancelled.
                    if (it.isEmpty()) {
                        return@collect
                    }

                    val rootView = activity.window
                        .decorView
                        .findViewById<FrameLayout>(android.R.id.content)
                    val bidView = rootView.findViewById<View>(R.id.id_bid_float_view)
                    // The flow can emit more than once, and an existing view is left as is, so a
                    // later id does not replace the text shown.
                    if (null == bidView) {
                        val realView = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_bid, null)
                        val bidTipsView =
                            realView.findViewById<TextView>(R.id.id_bid_float_view)
                        bidTipsView.text = it

                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.END
                        var statusBarHeight = DisplayUtils.statusBarHeight(activity)
                        // 如果某些设备上无法获取到状态栏高度，则赋默认值
                        if (statusBarHeight <= 0) {
                            // Rounds dp to px, so with density 2.0 this gives 30 * 2.0 + 0.5 =
                            // 60.5, truncated to 60 px.
                            statusBarHeight = (30 * DisplayUtils.density + .5f).toInt()
                        }
                        val rightMargin = (10 * DisplayUtils.density + .5f).toInt()
                        // A top margin equal to the status bar height keeps the view below the
                        // status bar; left and bottom keep the new params' values.
                        params.setMargins(params.leftMargin, statusBarHeight, rightMargin, params.bottomMargin)

                        rootView.addView(realView, params)
                    }
                }
            }
        }
    }

    /**
     * Holds only the job from the latest creation that started a collection; earlier jobs are
     * cancelled when replaced.
     */
    private var businessIdJob: Job? = null

    private var businessIdActivity: Activity? = null

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        // Resume covers the case where the id was already cached at creation, so no collection was
        // started.
        attackBidView(activity, AdConfigCache.businessId)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    /**
     * Only the activity that started the stored collection cancels it when destroyed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (null != businessIdJob && activity === businessIdActivity) {
            Logger.info("CJAdSdk", "cancel businessId collect.")
            businessIdJob?.cancel()
            businessIdJob = null
            businessIdActivity = null
        }
    }

    companion object {
        /**
         * With force true, a new view is inflated and added even when one is already present, so
         * the frame can end up holding more than one copy.
         */
        fun attackBidView(activity: Activity, businessId: String, force: Boolean = false) {
            if (businessId.isEmpty()) {
                return
            }

            val rootView = activity.window
                .decorView
                .findViewById<FrameLayout>(android.R.id.content)
            val bidView = rootView.findViewById<View>(R.id.id_bid_float_view)
            if (null == bidView || force) {
                val realView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_bid, null)
                val bidTipsView =
                    realView.findViewById<TextView>(R.id.id_bid_float_view)
                bidTipsView.text = businessId

                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.END
                var statusBarHeight = DisplayUtils.statusBarHeight(activity)
                // 如果某些设备上无法获取到状态栏高度，则赋默认值
                if (statusBarHeight <= 0) {
                    statusBarHeight = (30 * DisplayUtils.density + .5f).toInt()
                }
                val rightMargin = (10 * DisplayUtils.density + .5f).toInt()
                params.setMargins(params.leftMargin, statusBarHeight, rightMargin, params.bottomMargin)

                rootView.addView(realView, params)
            }
        }
    }
}
