/*
 * Drives a floating button over a profile works grid that helps the user get back to one target
 * work, identified by targetAid. When the button is clicked, it scrolls to the target if its index
 * is known; otherwise it asks loadMoreListener for more items and looks for the target aid in each
 * loaded batch. updateArrow runs from both scroll listeners and from showIdle. It uses the target
 * holder's position on screen to decide whether the button is shown and which way the arrow is
 * rotated. When a click-started locate brings the target fully on screen, it plays a one-time
 * bounce on that item. Callers must assign recyclerView, gridLayoutManager and the lambdas, and
 * call bind before reset or any click.
 */
package com.bytedance.awemeopen.apps.framework.profile.works

import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.Author
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.JustWatchAnimatorUpdateListener
import com.bytedance.awemeopen.ClipRestoreAnimatorListener
import com.bytedance.awemeopen.SpringInterpolator2
import com.bytedance.awemeopen.UserProfileAnimationHelper
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.DampScrollableLayout
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.infra.base.settings.AoSettings
import com.bytedance.awemeopen.infra.util.ToastUtils

import kotlin.math.abs

class RecentlySeeHelper {
    /**
     * Number of works asked for in each locate load, read once from the "ao_user_config" settings;
     * falls back to 100 when the settings or the key are missing.
     */
    private val locateCount by lazy {
        AoSettings.getSettings2("ao_user_config")?.optInt(
            "recently_see_once_locate_work_count",
            100
        ) ?: 100
    }
    val recentlySeeEnabled by lazy {
        AosExtConfig.service.isRecentlySeeEnabled()
    }

    lateinit var buttonLayout: ViewGroup
    lateinit var imageView: ImageView
    lateinit var textView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var gridLayoutManager: GridLayoutManager
    var awemeInfo: Author? = null

    /**
     * Twice the header height in pixels. A target whose top on screen is at or above this line
     * counts as above the viewport.
     */
    private val topY by lazy {
        buttonLayout.resources.getDimensionPixelOffset(R.dimen.aos_profile_header_height) * 2
    }

    /**
     * Gate for updateArrow. It is cleared once the target has been reached or reported as not
     * found, which stops all further arrow updates until reset.
     */
    var isShowing: Boolean = false
    /**
     * Set only by a click-started scroll. updateArrow consumes it so the bounce plays on arrival
     * at the target, not when the user scrolls past it by hand.
     */
    private var isLocating: Boolean = false

    lateinit var enterMethod: () -> String
    /**
     * A value of zero or less makes updateArrow use the screen height as the bottom edge instead.
     */
    lateinit var getBottomY: () -> Int
    lateinit var loadMoreListener: (Int, LoadCallback) -> Unit
    var onPositionReached: (() -> Unit)? = null

    /**
     * An empty or null aid makes a click only send the click report.
     */
    var targetAid: String? = ""
    /**
     * -1 means the adapter position is not known yet, so a click loads more data before any
     * scroll.
     */
    var targetIndex = -1

    /**
     * updateArrow does nothing until this is SUCCESS.
     */
    var refreshStatus = RefreshStatus.NONE

    /**
     * Returns to the initial hidden state and re-arms the one-shot report and animation flags. It
     * needs imageView, textView and buttonLayout, so bind must run first.
     */
    fun reset() {
        targetAid = ""
        targetIndex = -1
        isShowing = false
        imageView.rotation = 180F
        AoViewUtils.setInvisible(buttonLayout)
        showIdle()
        needShowReport = true
        needMaskReport = true
        needScaleAnim = true
        isLocating = false
        refreshStatus = RefreshStatus.NONE
        textView.setText(R.string.aos_recently_see)
    }

    /**
     * One-shot flags: each report or animation fires at most once between resets.
     */
    var needShowReport = true
    var needMaskReport = true
    var needScaleAnim = true

    /**
     * Makes the button visible on every call, but sends the show report only on the first call
     * after reset.
     */
    private fun reportShow() {
        AoViewUtils.makeVisible(buttonLayout)
        if (needShowReport) {
            needShowReport = false
            AoServiceManager.get(IEventReportService::class.java).reportHistoryAnchorShow(
                "homepage_hot",
                enterMethod(),
                awemeInfo?.uid ?: "",
                targetAid ?: "",
                awemeInfo?.uid ?: "",
                null
            )
        }
    }

    /**
     * Turns 120 full rotations over 120 seconds, which is one turn per second, restarting without
     * end. showLoading starts it and showIdle clears it.
     */
    private val rotateAnimation = RotateAnimation(
        0F, 360F * 120, Animation.RELATIVE_TO_SELF,
        0.5F, Animation.RELATIVE_TO_SELF, 0.5F
    ).apply {
        duration = 1000 * 120L
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
    }

    fun showLoading() {
        imageView.setImageResource(R.drawable.profile_ic_loading)
        imageView.startAnimation(rotateAnimation)
    }

    fun showIdle() {
        imageView.setImageResource(R.drawable.profile_ic_double_arrow_up)
        imageView.clearAnimation()
        // Recomputes the arrow right after loading ends, so the new targetIndex takes effect at
        // once.
        updateArrow()
    }

    fun bind(floatingBar: ViewGroup) {
        imageView = floatingBar.findViewById(R.id.recently_see_img)
        textView = floatingBar.findViewById(R.id.recently_see_text)
        buttonLayout = floatingBar
        floatingBar.setOnClickListener { view ->
            AoServiceManager.get(IEventReportService::class.java).reportHistoryAnchorClick(
                "homepage_hot",
                enterMethod(),
                awemeInfo?.uid ?: "",
                targetAid ?: "",
                awemeInfo?.uid ?: "",
                null
            )
            if (targetAid.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // A known index skips loading; the text goes back to the default in case an earlier
            // load set the "go on" text.
            if (targetIndex >= 0) {
                isLocating = true
                textView.setText(R.string.aos_recently_see)
                smoothScrollTo(targetIndex)
            } else {
                showLoading()
                // Each load fetches locateCount more items. A miss leaves targetIndex at -1, so
                // the next click loads again.
                loadMoreListener(locateCount, object : LoadCallback {
                    override fun onLoaded(data: List<AwemeItem>, hasMore: Boolean) {
                        // Takes the item's own index field, not its position in data. For example,
                        // a match whose index is 57 sets targetIndex to 57, even if it is the
                        // third element of the list.
                        targetIndex = indexOfAid(data, targetAid)
                        if (targetIndex >= 0) {
                            textView.setText(R.string.aos_recently_see)
                            // Scrolls only while the button is still visible, since the target may
                            // have been hidden while the load was running.
                            if (AoViewUtils.isVisible(buttonLayout)) {
                                isLocating = true
                                smoothScrollTo(targetIndex)
                            }
                        } else {
                            isLocating = false
                            // If more data exists, the user is told the work is older and can
                            // click again. If no more data exists, the target is dropped and the
                            // button hidden.
                            if (hasMore) {
                                textView.setText(R.string.aos_recently_see_go_on)
                                ToastUtils.showToast(view.context, R.string.aos_aweme_out_of_date_not_found)
                            } else {
                                ToastUtils.showToast(view.context, R.string.aos_aweme_not_found)
                                isShowing = false
                                AoViewUtils.setInvisible(buttonLayout)
                            }
                        }
                        // Runs after targetIndex is assigned, so the updateArrow inside showIdle
                        // sees the new value.
                        showIdle()
                    }

                    override fun onFinished() {
                        isLocating = false
                        showIdle()
                    }

                    // Ends the locate for good: the button stays hidden until reset sets things up
                    // again.
                    override fun onNotFound() {
                        ToastUtils.showToast(view.context, R.string.aos_aweme_not_found)
                        isLocating = false
                        showIdle()
                        isShowing = false
                        AoViewUtils.setInvisible(buttonLayout)
                    }
                })
            }
        }
    }

    fun updateArrow() {
        // Checks run in this order: showing and refreshed, enabled, index known, holder laid out,
        // then the holder's position on screen.
        if (!isShowing || refreshStatus != RefreshStatus.SUCCESS) {
            return
        }
        if (!isEnabled) {
            AoViewUtils.setInvisible(buttonLayout)
            return
        }
        // With no index there is nothing to measure; the button is shown with rotation 0.
        if (targetIndex < 0) {
            reportShow()
            imageView.rotation = 0F
            return
        }
        val holder = recyclerView.findViewHolderForAdapterPosition(targetIndex)
        // A missing holder means the item is not laid out. Its position is compared with the first
        // completely visible one: before it gives rotation 180, otherwise rotation 0.
        if (holder == null) {
            if (targetIndex < gridLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                reportShow()
                imageView.rotation = 180F
            } else {
                reportShow()
                imageView.rotation = 0F
            }
            return
        }
        holder.let {
            it.itemView.getLocationOnScreen(location)
            val y = location[1]
            // Top at or above topY means the target is above the viewport, so rotation is 180.
            if (y <= topY) {
                reportShow()
                imageView.rotation = 180F
                return
            }
            val bottomY = getBottomY().let {
                if (it <= 0) {
                    AoViewUtils.getScreenHeight(recyclerView.context)
                } else {
                    it
                }
            }
            // Bottom past the visible bottom edge means the target is below, so rotation is 0.
            if (y + it.itemView.height > bottomY) {
                reportShow()
                imageView.rotation = 0F
                return
            }
            // Reached only when the item lies fully between topY and bottomY.
            if (needMaskReport) {
                needMaskReport = false
                AoServiceManager.get(IEventReportService::class.java).reportHistoryMaskShow(
                    "homepage_hot",
                    enterMethod(),
                    awemeInfo?.uid ?: "",
                    targetAid ?: "",
                    awemeInfo?.uid ?: "",
                    null
                )
            }
            // Clearing isShowing here makes every later updateArrow return early, so the bounce
            // and the hiding happen once per locate.
            if (isLocating) {
                isLocating = false
                isShowing = false
                if (needScaleAnim) {
                    needScaleAnim = false
                    // 当前滑动到了顶部
                    it as UserProfileWorkViewHolder
                    val isTop = recyclerView.computeVerticalScrollOffset() == 0
                    val helper = it.pressHelper
                    val coldView = it.itemView
                    val row = it.itemPosition
                    ViewCompat.setElevation(coldView, 1f)
                    // True only for positions 0 to 2 while the list offset is zero; this picks
                    // which ancestor ends the clip-disabling walk.
                    val isAtTop = (row < 3 && isTop)
                    // Drops states left from an earlier run so only this walk's ancestors are
                    // restored.
                    if (helper.savedTransitionStates.isNotEmpty()) {
                        helper.savedTransitionStates.clear()
                    }
                    // Turn off clipping up the parent chain so the scaled item can draw outside its bounds
                    var view: ViewParent? = coldView.parent
                    while (view is ViewGroup) {
                        val group = view as ViewGroup
                        // Keeps each ancestor's original clipChildren and clipToPadding on the
                        // helper's stack, which is passed to ClipRestoreAnimatorListener below.
                        val stateArray = BooleanArray(2)
                        val pair = android.util.Pair(view, stateArray)
                        stateArray[0] = group.clipChildren
                        stateArray[1] = group.clipToPadding
                        helper.savedTransitionStates.push(pair)
                        group.clipChildren = false
                        group.clipToPadding = false
                        // && binds tighter than ||: the walk stops at a DampScrollableLayout when
                        // at the top, otherwise at a ViewPager, and it includes that ancestor.
                        if (isAtTop && view is DampScrollableLayout || !isAtTop && view is ViewPager) {
                            break
                        }
                        view = group.parent
                    }
                    // Sets the pivot by column with three columns assumed: position 7 gives 7 % 3
                    // = 1, a centered pivot. Column 0 pivots on its left edge and column 2 on its
                    // right edge.
                    when (row % 3) {
                        0 -> {
                            coldView.pivotX = 0f
                            coldView.pivotY = coldView.height / 2f
                        }
                        1 -> {
                            coldView.pivotX = coldView.width / 2f
                            coldView.pivotY = coldView.height / 2f
                        }
                        2 -> {
                            coldView.pivotX = coldView.width.toFloat()
                            coldView.pivotY = coldView.height / 2f
                        }
                    }
                    // 12dp in pixels, using the system display metrics rather than the view's
                    // context.
                    val translationY =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12F,
                            Resources.getSystem().displayMetrics
                        )
                    // Three keyframes: rest, then 1.2 scale with the 12dp offset, then rest again,
                    // over 500 ms with a spring interpolator.
                    ValueAnimator.ofObject(
                        UserProfileAnimationHelper.JustWatchEvaluator(),
                        UserProfileAnimationHelper.JustWatchAniObj(1F, 0F),
                        UserProfileAnimationHelper.JustWatchAniObj(1.2F, translationY),
                        UserProfileAnimationHelper.JustWatchAniObj(1F, 0F)
                    ).apply {
                        this.duration = 500
                        interpolator = SpringInterpolator2()
                        addUpdateListener(JustWatchAnimatorUpdateListener(coldView))
                        addListener(ClipRestoreAnimatorListener(helper, coldView))
                        start()
                    }
                }
            }
            // Reached on every pass where the target is fully on screen, even without a locate.
            AoViewUtils.setInvisible(buttonLayout)
        }
    }

    /**
     * Jumps of more than 300 positions use the instant scrollToPosition. Shorter ones scroll by a
     * pixel delta that puts the target row's bottom at mid-screen. Example: spanCount 3 and
     * targetIndex 10 give row 3, plus one is 4; with a height of 400 that is 1600; with a screen
     * of 2000 and an offset of 200, dy is 1600 - 1000 - 200 = 400.
     */
    private fun smoothScrollTo(targetIndex: Int) {
        val firstVisibleIndex = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (abs(targetIndex - firstVisibleIndex) > 300) {
            scrollToPosition(targetIndex)
        } else {
            recyclerView.stopScroll()

            val beforeOffset = recyclerView.computeVerticalScrollOffset()
            var beforeRow = targetIndex / gridLayoutManager.spanCount
            val targetHolder = recyclerView.findViewHolderForAdapterPosition(
                gridLayoutManager.findFirstCompletelyVisibleItemPosition()
            )
            // Row height is measured on the first completely visible item, so without one no
            // scroll happens.
            if (targetHolder == null) {
                return
            }
            val height = targetHolder.itemView.height
            beforeRow += 1

            val targetRowBottom = beforeRow * height

            val dy =
                (targetRowBottom - AoViewUtils.getScreenHeight(recyclerView.context) / 2 - beforeOffset)
            onPositionReached?.invoke()
            recyclerView.smoothScrollBy(0, dy)
        }

    }

    /**
     * Jumps instantly to a position about half a screen of rows past the target, so the target
     * lands near the middle. Example: a screen of 2000 and items of 400 give 2 rows; with
     * spanCount 3 the offset is 6. A target of 500 below the first visible item scrolls to 506,
     * capped to the last item; a target above it scrolls to 494, floored at 0.
     */
    fun scrollToPosition(targetIndex: Int) {
        recyclerView.stopScroll()

        val targetHolder = recyclerView.findViewHolderForAdapterPosition(
            gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        )
        if (targetHolder == null) {
            return
        }

        onPositionReached?.invoke()
        val firstVisibleIndex = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        var needPreRow = (AoViewUtils.getScreenHeight(recyclerView.context) / 2) / targetHolder.itemView.height
        if (needPreRow < 0) {
            needPreRow = 0
        }
        if (targetIndex > firstVisibleIndex) {
            val adapter = recyclerView.adapter
            val itemCount = adapter?.itemCount
            if (itemCount != null && targetIndex + (gridLayoutManager.spanCount * needPreRow) < itemCount - 1) {
                recyclerView.scrollToPosition(targetIndex + (gridLayoutManager.spanCount * needPreRow))
            } else if (itemCount != null) {
                recyclerView.scrollToPosition(itemCount - 1)
            } else {
                recyclerView.scrollToPosition(targetIndex)
            }
        } else {
            if (targetIndex - (gridLayoutManager.spanCount * needPreRow) >= 0) {
                recyclerView.scrollToPosition(targetIndex - (gridLayoutManager.spanCount * needPreRow))
            } else {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * One buffer for getLocationOnScreen, reused across updateArrow calls rather than allocated on
     * each call.
     */
    private val location = IntArray(2)

    /**
     * Re-evaluates the arrow on every scroll event of the outer scrollable layout.
     */
    var scrollListener: DampScrollableLayout.ScrollListener = object : DampScrollableLayout.ScrollListener {
        override fun onScroll(scrollY: Int, maxY: Int) {
            updateArrow()
        }

        override fun onScrollEnd(): Boolean {
            updateArrow()
            return false
        }

        override fun onScrolled(dx: Float, dy: Float) {
            updateArrow()
        }
    }

    /**
     * Re-evaluates on each scroll step and again when scrolling comes to rest.
     */
    val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateArrow()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateArrow()
            }
        }
    }

    /**
     * When false, an otherwise showing and refreshed button is hidden by updateArrow.
     */
    var isEnabled = true

    /**
     * Returns the index field of the first item whose aid equals targetAid, or -1 when there is
     * none.
     */
    fun indexOfAid(data: List<AwemeItem>, targetAid: String?) =
        data.find { targetAid == it.aweme.aid }?.index ?: -1

    enum class RefreshStatus {
        NONE, SUCCESS, FAILED
    }

    /**
     * onLoaded gets each loaded batch; onFinished and onNotFound end a locate without data to
     * search.
     */
    interface LoadCallback {
        fun onLoaded(data: List<AwemeItem>, hasMore: Boolean)
        fun onFinished()
        fun onNotFound()
    }
}
