/*
 * Shows a pop-up after an item is collected, anchored to the feed's vertical pager, and turns a
 * tap on it into a jump to a profile page in another app. tryShow first asks any current pop to
 * close, then builds an InteractivePopView with fixed size, texts, colors and drawables. It stores
 * the pop in the shared snackBar field and posts the showing work to the UI thread. The pop's
 * listener links the two fields: onShow queues a reset of snackBar, and onDismissed runs and
 * empties pendingCallbacks. computeYOffset supplies the vertical gap used when placing the pop.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.bytedance.awemeopen.ActivityMonitor
import com.bytedance.awemeopen.InteractivePopView
import com.bytedance.awemeopen.PackageJumpUtils
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SnackBarKey
import com.bytedance.awemeopen.ViewThrottle
import com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager.VerticalViewPager
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfig
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.task.AoPool

import kotlin.math.log10
import kotlin.math.min

/**
 * Uses the system display metrics, not the activity's, and truncates toward zero; for example, 12
 * dp at density 2.0 gives 24 px.
 */
private val Int.dpToPx: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

object CollectionSuccessSnackBarManager {
    // Holds the most recently built pop, even before it is shown; it is cleared only by the reset
    // that onShow queues, and only if it still points at that pop when dismissal runs.
    @SuppressLint("StaticFieldLeak")
    var snackBar: InteractivePopView? = null

    // Callbacks run each time the snack bar is dismissed
    var pendingCallbacks = ArrayList<() -> Unit>()

    // When ViewThrottle reports a rapid repeat for the view within 1200 ms, the tap does nothing.
    // Otherwise the callback runs first, then the profile schema is opened, then the pop is
    // dismissed.
    class ProfileClickListener(val clickCallback: () -> Unit, val activity: Activity) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!ViewThrottle.isRapidRepeat(v, 1200L)) {
                clickCallback()
                //跳转抖音个人主页
                PackageJumpUtils.openDouyinSchema(activity, "snssdk1128://user/profile/")
                CollectionSuccessSnackBarManager.tryDismiss()
            }
        }
    }

    /**
     * @param context 当前页的Activity
     */
    fun tryShow(context: Activity, pageConfig: FeedPageConfig, clickCallback: () -> Unit) {
        // The dismiss posted here is bound to the old pop object, so replacing snackBar below does
        // not redirect it to the new one.
        tryDismiss()
        val bottomMargin: Int = computeYOffset(context, pageConfig)
        val builder = InteractivePopView.Builder(context)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
        val metrics = DisplayMetrics()
        if (windowManager is WindowManager) {
            windowManager.defaultDisplay.getRealMetrics(metrics)
        }
        val screenSize = Pair(metrics.widthPixels, metrics.heightPixels)
        // Taking the shorter side of the real display makes the pop as wide as the portrait width,
        // even in landscape.
        builder.width = min(screenSize.first, screenSize.second)
        builder.focusable = false
        builder.outsideTouchable = true
        ContextCompat.getDrawable(builder.context, R.drawable.aos_ic_snackbar_success_bl_social_familiar)?.let {
            builder.icon = it
        }
        builder.text = builder.context.getString(R.string.aos_common_feed_add_collection_success)
        builder.actionText = builder.context.getString(R.string.aos_common_feed_add_collection_success_go)
        builder.textAttrs = {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(resources.getColor(R.color.aos_text_reverse))
        }
        builder.actionTextAttrs = {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(resources.getColor(R.color.aos_dark_red))
        }
        ContextCompat.getDrawable(builder.context, R.drawable.aos_collect_ic_snackbar)?.let {
            builder.actionIcon = it
        }
        ContextCompat.getDrawable(builder.context, R.drawable.aos_collection_bg_snack_bar_skin)?.let {
            builder.background = it
        }
        // This 48 dp height is also subtracted from the drop-down offset when the pop is shown.
        builder.height = InteractivePopView.PopListener.UIUtils.dip2Px(context, 48).toInt()

        // The declared non-null type means a missing pager makes this assignment throw rather than
        // yield null.
        val contentView: VerticalViewPager = context.findViewById(R.id.feed_content_viewpager)
        builder.anchorView = contentView
        builder.xOffset = 0
        builder.yOffset = bottomMargin
        builder.listener = object : InteractivePopView.PopListener {
            override fun onPreDismiss(pop: InteractivePopView) {
            }

            override fun onPreShow(pop: InteractivePopView) {
            }

            override fun onShow(pop: InteractivePopView) {
                // Each show appends a reset for this pop. Dismissal runs and then empties the list,
                // clearing the reference only while it still points at this pop.
                pendingCallbacks.add {
                    if (snackBar === pop) {
                        snackBar = null
                    }
                }
            }

            override fun onDismissed(pop: InteractivePopView) {
                // Every queued callback runs once and the list is then emptied, so each show's
                // reset fires on the next dismissal only.
                pendingCallbacks.forEach { it() }
                pendingCallbacks.clear()
            }
        }
        snackBar = InteractivePopView(builder)
        snackBar?.contentView?.setOnClickListener(ProfileClickListener(clickCallback, context))
        // The pop is skipped if it is already showing or if its duration is not positive.
        runOnUi {
            val pop = snackBar
            if (pop != null && !pop.popupWindow.isShowing) {
                val popBuilder = pop.builder
                if (popBuilder.duration > 0L) {
                    popBuilder.listener?.onPreShow(pop)
                    if (pop.builder.duration != Long.MAX_VALUE) {
                        val duration = pop.builder.duration
                        // Ticks at a tenth of the duration's order of magnitude, at least every 1 ms
                        val interval = if (duration / 10 == 0L) 1L else Math.pow(10.0, (log10(duration.toFloat()).toInt() - 1).toDouble()).toLong()
                        // For example, a 3000 ms duration gives log10 of about 3.48, truncated to
                        // 3, so it ticks every 100 ms; a 5 ms duration gives 5 / 10 = 0, so it
                        // ticks every 1 ms.
                        pop.DismissTimer(duration, interval).start()
                    }
                    val showBuilder = pop.builder
                    val anchorView = showBuilder.anchorView
                    if (anchorView != null) {
                        // The negative y offset lifts the pop from the anchor's bottom by its own
                        // height plus the absolute y offset; for example, a 48 dp pop with a 48 dp
                        // offset is raised 96 dp.
                        pop.popupWindow.showAsDropDown(
                            anchorView,
                            showBuilder.xOffset,
                            -Math.abs(showBuilder.yOffset) - pop.builder.height,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        )
                    }
                    // The activity's content root is used only when there is no anchor; a null
                    // result means neither view was found, and that is logged below.
                    val shownOn: View? = anchorView ?: (pop.builder.context as? Activity)
                        ?.findViewById<View>(android.R.id.content)
                        ?.also { parentView ->
                            val parentBuilder = pop.builder
                            pop.popupWindow.showAtLocation(parentView, parentBuilder.gravity, parentBuilder.xOffset, parentBuilder.yOffset)
                        }
                    if (shownOn == null) {
                        AoLogger.e("InteractivePopView", "both anchorView and parentView are null")
                    }
                    if (pop.builder.runAfterShow) {
                        pop.afterShow()
                    }
                    // onShow runs only after the pop is placed, so the reset for snackBar is
                    // queued only for pops that were actually shown.
                    pop.builder.listener?.onShow(pop)
                }
            }
        }
    }

    // Does nothing when there is no pop or it is not showing; otherwise the dismissal is posted to
    // the UI thread.
    fun tryDismiss() {
        snackBar?.run {
            if (popupWindow.isShowing) {
                runOnUi { dismiss() }
            }
        }
    }

    // For example, with a non-full-screen page, a 100 px bottom margin and density 3, the result
    // is 100 + 36 = 136 px. On a full-screen page the result is 12 dp while the keyboard shows and
    // 48 dp otherwise.
    fun computeYOffset(context: Activity, pageConfig: FeedPageConfig): Int {
        val result: Int
        if (!pageConfig.fullScreen) {
            result = pageConfig.bottomMarginPxIfNotFullScreen + 12.dpToPx
        } else {
            if (InteractivePopView.PopListener.UIUtils.isKeyboardShowing(context)) {
                result = 12.dpToPx
            } else {
                result = 48.dpToPx
            }

        }
        return result
    }

    private fun runOnUi(worker: () -> Unit) {
        AoPool.runOnUIThread { worker() }
    }

    // Registers the snack bar key once
    init {
        val key = SnackBarKey()
        // The check and the insert share one lock on the ActivityMonitor class, so concurrent
        // initializers cannot both insert, and an existing entry is never overwritten.
        synchronized(ActivityMonitor::class.java) {
            if (!ActivityMonitor.registry.entryMap.containsKey(key)) {
                val registry = ActivityMonitor.registry
                registry.entryMap[key] = registry.defaultEntry
            }
        }
    }
}
