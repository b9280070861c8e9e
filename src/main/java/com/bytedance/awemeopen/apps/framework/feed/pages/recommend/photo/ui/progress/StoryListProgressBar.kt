/*
 * Draws a row or column of segmented progress bars, one StoryProgressBar child per item, and keeps
 * them sized, filled and scrolled as the item count and current position change. showProgressBar
 * builds the children or animates them to a new count. calculateTargetSize and onMeasure work out
 * segment size and spacing. setProgressAt fills segments and calls tryScroll2 to move the visible
 * window. When horizontal segments would be narrower than the minimum width and auto-fit is on,
 * the bar switches to a fixed scroll mode, which keeps its Scroller, boundary indices and edge
 * mask view in step. Touches go to an optional GestureListener that reports long press, drag and
 * release.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Scroller
import com.bytedance.awemeopen.ChapterProgressDrawer
import com.bytedance.awemeopen.DeviceFeatureDetector
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.HeightGrowShiftListener
import com.bytedance.awemeopen.HeightGrowUpdateListener
import com.bytedance.awemeopen.HeightShrinkShiftListener
import com.bytedance.awemeopen.HeightShrinkUpdateListener
import com.bytedance.awemeopen.ProgressBarConfig
import com.bytedance.awemeopen.ShrinkEndListener
import com.bytedance.awemeopen.ViewThrottle
import com.bytedance.awemeopen.WidthGrowShiftListener
import com.bytedance.awemeopen.WidthGrowUpdateListener
import com.bytedance.awemeopen.WidthShrinkShiftListener
import com.bytedance.awemeopen.WidthShrinkUpdateListener
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.StyleEdgeTransparentView2

/**
 * Progress calls cast children with safe casts, so a child that is not a StoryProgressBar is
 * skipped rather than failing.
 */
class StoryListProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val mContext: Context = context
    /**
     * Gap between segments, 3dp in pixels; calculateTargetSize resets mItemSpacing to it each time
     * and may then change it.
     */
    var mDefaultSpacing = AoViewUtils.dpToPx(mContext,3.0f)
    var mItemSpacing = mDefaultSpacing
    /**
     * Stays true until the first onMeasure that sees children, so showProgressBar rebuilds
     * everything until the view has been measured.
     */
    var mNeedsLayout = true
    /**
     * With auto-fit, horizontal segments that are too narrow switch to fixed scroll mode at
     * mMinItemWidth; without it, segments and gaps are given equal sizes so all of them fit.
     */
    var mAutoFit = true
    var mMinItemWidth = AoViewUtils.dpToPx(mContext,3.0f)
    val mScroller = Scroller(context)
    var mMaskState = MaskState.NONE
    val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    val mLongPressTimeout = ViewConfiguration.getLongPressTimeout()
    var mTouchable = true

    /**
     * Zero or negative: how far the last fixed-mode snap fell short of the ideal boundary offset
     * because it was capped at mMaxScrollDistance; updateMaskState widens the left mask by this
     * amount.
     */
    var mOverOffset = 0
    var mCurrentPosition = 0
    /**
     * Last requested position; if it differs from mCurrentPosition when fixed mode starts,
     * calculateTargetSize scrolls to it.
     */
    var mTargetPosition = 0
    var mOneScreenCount = 0
    /**
     * First visible segment in fixed mode; tryScroll2 moves it and mRightBoundaryPosition by the
     * same step, so the window keeps mOneScreenCount segments.
     */
    var mLeftBoundaryPosition = 0
    var mRightBoundaryPosition = 0
    /**
     * Largest scrollX in fixed mode: the total width of all segments and gaps minus the view
     * width.
     */
    var mMaxScrollDistance = 0
    var mItemWidth = 0
    var mItemHeight = 0
    var mClickEnabled = false
    /**
     * Invoked when a segment other than the current one is clicked; the argument is true if it
     * lies after the current position.
     */
    var onProgressBarSelected: ((isNextClick:Boolean) -> Unit)? = null
    var mFixedMode = false
    var mMaskView: StyleEdgeTransparentView2? = null
    var mDownRawX  = 0f
    var mGestureListener: GestureListener? = null

    var mLongPressed = false
    /**
     * Posted on ACTION_DOWN with the long-press timeout; it sets the flag that makes the later UP
     * or CANCEL be consumed and reported through onRelease.
     */
    val mLongPressRunnable = Runnable {
        mGestureListener?.onLongPress()
        mLongPressed = true
    }

    val currentPosition: Int
        get() = mCurrentPosition

    fun isHorizontal(): Boolean = orientation == HORIZONTAL

    /**
     * Same count returns at once. On an empty view, or before the first measure, every child is
     * rebuilt; otherwise the existing children are animated to the larger or smaller count.
     */
    fun showProgressBar(count: Int) {
        val childCount = childCount
        Log.d("StoryListProgressBar", "showProgressBar: count $count childCount $childCount")
        if (childCount == count) {
            return
        }
        // reset clears children and state, and the sizes are calculated before the children are
        // created so their layout params use the new width.
        if (childCount <= 0 || mNeedsLayout) {
            reset()
            calculateTargetSize(count)
            for (i in 0 until count) {
                val progressBar = createStoryProgressBar2(i, count)
                addView(progressBar)
                if(count == 1){
                    progressBar.mChapterStoryProgressBarDrawer = ChapterProgressDrawer(progressBar)
                }
            }
        } else if (childCount < count && count > childCount) { // 长度不够，需扩展
            // Auto-fit resets the current position, since segment size and scroll mode may change
            // with the new count.
            if (mAutoFit) {
                mCurrentPosition = 0
            }
            // The old last child had no trailing margin; it is captured before the new views are
            // added so that it can receive the gap and be animated from its measured size.
            val lastChild = getChildAt(childCount - 1) ?: return
            for (index in childCount until count) {// add a new view
                addView(createStoryProgressBar2(index, count))
            }
            calculateTargetSize(count)
            val animatorStart: ValueAnimator
            val animatorMove: ValueAnimator
            if (isHorizontal()) {
                val lp = lastChild.layoutParams as LayoutParams
                lp.rightMargin = mItemSpacing.toInt()
                lp.marginEnd = lp.rightMargin
                lastChild.layoutParams = lp
                // Grows the old last child from its measured width to the new mItemWidth while a
                // second animator runs from 0 to one item width; the AnimatorSet starts both
                // together.
                animatorStart = ValueAnimator.ofFloat(lastChild.measuredWidth.toFloat(), mItemWidth.toFloat())
                animatorStart.addUpdateListener(WidthGrowUpdateListener(this,childCount))
                val px = mItemWidth.toFloat()
                animatorMove = ValueAnimator.ofFloat(0f, px)
                animatorMove.addUpdateListener(WidthGrowShiftListener(this,childCount,count))
            } else {
                val lp = lastChild.layoutParams as LayoutParams
                lp.bottomMargin = mItemSpacing.toInt()
                lastChild.layoutParams = lp
                animatorStart = ValueAnimator.ofFloat(lastChild.measuredHeight.toFloat(), mItemHeight.toFloat())
                animatorStart.addUpdateListener(HeightGrowUpdateListener(this,childCount))
                val px = mItemHeight.toFloat()
                animatorMove = ValueAnimator.ofFloat(0f, px)
                animatorMove.addUpdateListener(HeightGrowShiftListener(this,childCount,count))
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(animatorStart).with(animatorMove)
            animatorSet.start()
        } else if (count < childCount && count < childCount) { // 长度太长，需缩短
            // The new last segment is at count - 1 and loses its trailing margin; the shrink
            // listeners and ShrinkEndListener are given both the new count and the old childCount.
            val lastChild = getChildAt(count - 1) ?: return
            // Auto-fit leaves fixed mode and scrolls back to zero, so calculateTargetSize decides
            // on fixed mode afresh for the shorter list.
            if (mAutoFit) {
                mCurrentPosition = 0
                mFixedMode = false
                mMaxScrollDistance = 0
                mOverOffset = 0
                scrollTo(0, 0)
            }
            calculateTargetSize(count)
            updateMaskState()
            val animatorStart: ValueAnimator
            val animatorMove: ValueAnimator
            if (isHorizontal()) {
                val lp = lastChild.layoutParams as LayoutParams
                lp.rightMargin = 0
                lp.marginEnd = 0
                lastChild.layoutParams = lp
                val px = lastChild.measuredWidth.toFloat()
                animatorStart = ValueAnimator.ofFloat(px, mItemWidth.toFloat())
                animatorStart.addUpdateListener(WidthShrinkUpdateListener(this,count))
                animatorMove = ValueAnimator.ofFloat(px, 0f)
                animatorMove.addUpdateListener(WidthShrinkShiftListener(this,count,childCount))
            } else {
                val lp = lastChild.layoutParams as LayoutParams
                lp.bottomMargin = 0
                lastChild.layoutParams = lp
                val px = lastChild.measuredHeight.toFloat()
                animatorStart = ValueAnimator.ofFloat(px, mItemHeight.toFloat())
                animatorStart.addUpdateListener(HeightShrinkUpdateListener(this,count))
                animatorMove = ValueAnimator.ofFloat(mItemHeight.toFloat(), 0f)
                animatorMove.addUpdateListener(HeightShrinkShiftListener(this,count,childCount))
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(animatorMove).with(animatorStart)
            animatorSet.addListener(ShrinkEndListener(this,count,childCount))
            animatorSet.start()
        }
    }

    /**
     * In fixed mode this drives the Scroller that tryScroll2 started. When it finishes, the view
     * snaps to the exact offset of mLeftBoundaryPosition, so rounding in the steps before does not
     * accumulate.
     */
    override fun computeScroll() {
        if (!isFixedScrollMode()) {
            super.computeScroll()
        } else {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.currX, mScroller.currY)
                postInvalidate()
            } else {
                // Example: left boundary 33, 9px items and 9px gaps give 594; with
                // mMaxScrollDistance 591 the view stops at 591 and mOverOffset becomes -3.
                val idealPreciseDistance = (mLeftBoundaryPosition * (mItemWidth + mItemSpacing)).toInt()
                maxOf(0, idealPreciseDistance)
                val accurateDistance = minOf(mMaxScrollDistance, idealPreciseDistance)
                scrollTo(accurateDistance, 0)
                mOverOffset = accurateDistance - idealPreciseDistance
                updateMaskState()
                Log.d("StoryListProgressBar","computeScroll() accurateDistance = $accurateDistance, mOverOffset = $mOverOffset")
            }
        }
    }

    /**
     * Chooses which edges fade from the current position. Example with 30 segments and 17 per
     * screen: positions 25 and up give ONLY_LEFT, 12 to 24 BOTH_SIDES, below 12 ONLY_RIGHT;
     * outside fixed mode the state is NONE.
     */
    fun updateMaskState() {
        val oldState = mMaskState
        val newState = if (isFixedScrollMode()) {
            if (mCurrentPosition >= childCount - 5) {
                MaskState.ONLY_LEFT
            } else if (mCurrentPosition >= mOneScreenCount - 5) {
                MaskState.BOTH_SIDES
            } else {
                MaskState.ONLY_RIGHT
            }
        } else {
            MaskState.NONE
        }
        mMaskState = newState

        // The mask is updated only when the state changes or an over-offset exists, because the
        // left draw size depends on mOverOffset.
        if (oldState != newState || mOverOffset != 0) {
            mMaskView?.run {
                when (newState) {
                    MaskState.NONE -> {
                        mMaskDirection = HORIZONTAL_MASK
                        invalidate()
                    }

                    MaskState.ONLY_LEFT -> {
                        mMaskDirection = LEFT_MASK
                        invalidate()
                    }

                    MaskState.ONLY_RIGHT -> {
                        mMaskDirection = RIGHT_MASK
                        invalidate()
                    }

                    MaskState.BOTH_SIDES -> {
                        mMaskDirection = LEFT_MASK or RIGHT_MASK
                        invalidate()
                    }
                }
                // The left fade is one segment plus its gap, widened by the shortfall: 9px items,
                // 9px gaps and mOverOffset -3 give 21px. The right fade spans three segments with
                // their gaps.
                setLeftDrawSize(mItemWidth + mItemSpacing - mOverOffset)
                setRightDrawSize((mItemWidth + mItemSpacing) * 3)
            }
        }
    }


    /**
     * Only a StyleEdgeTransparentView2 is kept, starting with HORIZONTAL_MASK; any other view, or
     * null, leaves the previous mask in place.
     */
    fun setMaskView(maskView: View?) {
        if (maskView is StyleEdgeTransparentView2) {
            mMaskView = maskView
            mMaskView?.run {
                mMaskDirection = HORIZONTAL_MASK
                invalidate()
            }
        }
    }

    /**
     * Fixed mode also requires auto-fit, so clearing mAutoFit on its own turns off fixed scrolling
     * and mask changes.
     */
    fun isFixedScrollMode(): Boolean = mFixedMode && mAutoFit

    /**
     * The window starts at segment 0 and spans mOneScreenCount segments.
     */
    fun resetBoundaries() {
        mLeftBoundaryPosition = 0
        mRightBoundaryPosition = mOneScreenCount - 1
    }

    /**
     * Moves the fixed-mode window so that the target sits about five segments in from the right
     * boundary. Forward steps are capped so the right boundary stays at or before the last
     * segment; backward steps are capped so the left boundary stays at or above zero.
     */
    fun tryScroll2(lastPosition: Int, targetPosition: Int) {
        if(!isFixedScrollMode()){
            return
        }
        val count = childCount
        val step = targetPosition - lastPosition
        val realStep = if (step > 0) {
            // Example: window 0..16, 30 segments, target 15 gives 15-16+5=4, under the cap
            // 30-1-16=13, so the window shifts by 4 to 4..20.
            val targetBottom = targetPosition - mRightBoundaryPosition + 5
            minOf(maxOf(0, targetBottom), count - 1 - mRightBoundaryPosition)
        } else if (step < 0) {
            // Backward moves also measure from the right boundary: window 4..20, target 10 gives
            // -5, and max(-4, -5) = -4 returns the window to 0..16.
            val targetHead = targetPosition - mRightBoundaryPosition + 5
            maxOf(-mLeftBoundaryPosition, minOf(0, targetHead))
        } else {
            step
        }
        if (realStep != 0) {
            mLeftBoundaryPosition += realStep
            mRightBoundaryPosition += realStep
            val startX = ((mItemWidth + mItemSpacing) * realStep).toInt()
            // 滚动到开头
            if (targetPosition == 0) {
                // A jump to the first segment sets the scroll to zero directly instead of
                // animating.
                resetBoundaries()
                scrollTo(0, 0)
            } else {
                // 因计算误差可能会超出边界
                val currentScrollX = scrollX + startX
                // Clamps the delta so the scroll stops at mMaxScrollDistance; computeScroll then
                // snaps to the boundary offset when the Scroller ends.
                val deltaX = if (currentScrollX > mMaxScrollDistance) {
                    mMaxScrollDistance - scrollX
                } else {
                    startX
                }
                mScroller.startScroll(scrollX, scrollY, deltaX, 0)
                invalidate()
            }
        }
        Log.d(
            "StoryListProgressBar",
            "tryScroll() called with: step = " + step + ", mLeftBoundaryPosition = " + mLeftBoundaryPosition + ", mRightBoundaryPosition = " + mRightBoundaryPosition
                    + ", targetPosition = " + targetPosition + ", lastPosition = " + lastPosition + ", realStep = " + realStep + ", count = " + count
        )
    }

    /**
     * Records mTargetPosition but not mCurrentPosition. Moving forward fills only segments
     * 0..index-1; otherwise every segment is visited, with earlier ones filled and index and later
     * ones emptied.
     */
    fun setCurrentProgress(index: Int) {
        val count = childCount
        mTargetPosition = index
        // scroll forward
        if (index > mCurrentPosition) {
            for (i in 0 until index) {
                val child = getChildAt(i) as? StoryProgressBar
                child?.updateProgress(if (i < index) 1f else 0f)
            }
        } else { // scroll backwards
            for (i in count - 1 downTo 0) {
                val child = getChildAt(i) as? StoryProgressBar
                child?.updateProgress(if (i >= index) 0f else 1f)
            }
        }
    }

    /**
     * Sets the segment to 0 and then to progress, both with a 300 ms interval. If index is not
     * current, the first call fills the earlier segments, scrolls and makes index current, so the
     * second call animates only that segment.
     */
    fun setProgressAt(index: Int, progress: Float) {
        setProgressAt(index,0f,300)
        setProgressAt(index, progress, 300)
    }

    /**
     * Every path ends by making index the current position.
     */
    fun setProgressAt(
        index: Int,
        progress: Float,
        duration: Long = 300,
        isAnimation: Boolean = true
    ) {
        Log.d("StoryListProgressBar", "setProgress:  mCurrentPosition $mCurrentPosition position $index progress $progress")
        mTargetPosition = index
        if (mCurrentPosition != index) {
            // A full value goes through the two-argument overload, whose second inner call reaches
            // the else branch; afterwards the positions are equal, so the tryScroll2 below does
            // not move the window.
            if (progress == 1F) {
                setProgressAt(index,progress)
            } else {
                // The scroll is taken from the old position, before mCurrentPosition is updated at
                // the end.
                setCurrentProgress(index)
            }
            tryScroll2(mCurrentPosition,index)
        } else {
            // 如果是快进，需要将相应的progressbar清零
            val childCount = childCount
            // Same position with a new value, for example after a seek: every later segment is
            // emptied and only this one is animated.
            for (i in index + 1 until childCount) {
                val child = getChildAt(i) as? StoryProgressBar
                child?.updateProgress(0f)
            }
            // An out-of-range index finds no bar, so nothing is drawn, but the index is still
            // stored as current.
            val storyProgressBar = if (index < childCount && index >= 0) {
                getChildAt(index) as? StoryProgressBar
            } else null
            storyProgressBar?.run {
                setAnimationInterval(duration)
                updateProgress(progress,isAnimation)
            }
        }
        mCurrentPosition = index
    }

    /**
     * Every segment except the last gets a trailing gap. onMeasure rewrites these params later, so
     * sizes taken before the first measure are corrected then.
     */
    fun createStoryProgressBar2(index: Int, count: Int): StoryProgressBar {
        val progressBar = StoryProgressBar(mContext)
        val lp = if (isHorizontal()) {
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                width = mItemWidth
                if (index < count - 1) {
                    rightMargin = mItemSpacing.toInt()
                    Log.d("StoryListProgressBar", "createStoryProgressBar() params.rightMargin = $rightMargin")
                    marginEnd = mItemSpacing.toInt()
                }
            }
        } else {
            progressBar.orientation = VERTICAL

            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                height = mItemHeight
                width = mItemWidth
                if (index < count - 1) {
                    bottomMargin = mItemSpacing.toInt()
                }
            }
        }
        progressBar.layoutParams = lp

        // Clicks are wired only on horizontal bars, and mClickEnabled is read when each segment is
        // created, so setClickEnabled affects only segments created after it.
        if (mClickEnabled && isHorizontal()) {
            progressBar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Taps filtered by ViewThrottle with a 1200 window are ignored, and a tap on
                    // the current segment does nothing.
                    if(!ViewThrottle.isRapidRepeat(v,1200)) {
                        if (mCurrentPosition != index) {
                            onProgressBarSelected?.invoke(index > mCurrentPosition)
                        }
                    }
                }
            })
        }

        return progressBar
    }

    /**
     * Before the view has been measured this returns without changing sizes, so it relies on
     * onMeasure to call it again.
     */
    fun calculateTargetSize(count: Int) {
        if(count <= 0) return
        mItemSpacing = mDefaultSpacing
        if (isHorizontal()) {
            val width = measuredWidth
            if (width <= 0) {
                return
            }
            mItemHeight = measuredHeight
            // Example: 300px wide, 9px gap, 10 segments gives (300-81)/10 = 21px each.
            mItemWidth = ((width - mItemSpacing * (count - 1)) / count).toInt()
            // With 50 segments in 300px the width is negative. Without auto-fit this gives
            // 300/99+1 = 4px segments and 4px gaps; with auto-fit it switches to fixed mode with
            // mMinItemWidth segments.
            if (mItemWidth < mItemSpacing || (mItemWidth<mMinItemWidth && mAutoFit)) {
                if (!mAutoFit) {
                    mItemWidth = width / (count * 2 - 1) + 1
                    mItemSpacing = mItemWidth.toFloat()
                } else {
                    mItemWidth = mMinItemWidth.toInt()
                    mItemSpacing = mDefaultSpacing.toInt().toFloat()
                    mFixedMode = true
                    // With 9px items and gaps: (300+9)/18 = 17 per screen, and 9*50 + 9*49 - 300 =
                    // 591px of scroll.
                    mOneScreenCount = ((width+mItemSpacing) / (mItemWidth+mItemSpacing)).toInt()
                    Log.d("StoryListProgressBar", "calculateTargetProgressBarSize() called with: count = $count, width mItemWidth Margin mOneScreenCount = $width, $mItemWidth, $mItemSpacing, $mOneScreenCount")
                    mMaxScrollDistance = ((mItemWidth * count)+ mItemSpacing * (count - 1) - width).toInt()
                    resetBoundaries()
                    updateMaskState()
                    // A position that was requested before fixed mode began is scrolled to now.
                    if(mTargetPosition != mCurrentPosition) {
                        tryScroll2(mCurrentPosition,mTargetPosition)
                    }
                }
            }
        } else {
            val height = measuredHeight
            if (height <= 0) {
                return
            }
            mItemWidth = measuredWidth
            mItemHeight = ((height - (count - 1) * mItemSpacing) / count).toInt()
            // The vertical layout has no fixed mode; a short height always falls back to equal
            // segments and gaps.
            if (mItemHeight < mItemSpacing) {
                mItemHeight = height / (count * 2 - 1) + 1
                mItemSpacing = mItemHeight.toFloat()
            }
        }
    }

    /**
     * Clears sizes, scroll and children and makes position 0 current; the old children's progress
     * is emptied before they are removed.
     */
    fun reset() {
        mCurrentPosition = 0
        mItemWidth=0
        mItemHeight=0
        mItemSpacing = mDefaultSpacing
        if(mAutoFit) {
            mFixedMode = false
            mMaxScrollDistance = 0
            mOverOffset = 0
            resetBoundaries()
            scrollTo(0, 0)
        }
        setCurrentProgress(0)
        removeAllViews()
    }

    /**
     * Without a GestureListener, touches pass through unchanged. With one, a long press or a
     * horizontal move past the touch slop marks the gesture as handled; after that, UP, CANCEL and
     * other events are consumed here and never reach the segments, so no segment click fires.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(mGestureListener == null) return super.dispatchTouchEvent(ev)
        Log.d("StoryListProgressBar","kmq-tag #dispatchTouchEvent action=${ev.action} x=${ev.x} y=${ev.y}")
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownRawX  = ev.rawX
                ev.rawY
                mGestureListener?.onDown(ev)
                // The runnable goes through the view's handler, so nothing is posted while the
                // view has no handler; it runs after the flag below is cleared.
                handler?.postDelayed(mLongPressRunnable, mLongPressTimeout.toLong())
                mLongPressed = false
                val result = super.dispatchTouchEvent(ev)
                Log.d("StoryListProgressBar","kmq-tag #dispatchTouchEvent longOrMove=$mLongPressed result=$result")
                return result
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mLongPressed) {
                    // onRelease receives true for UP and false for CANCEL.
                    mGestureListener?.onRelease(ev.actionMasked == MotionEvent.ACTION_UP)
                }
                handler?.removeCallbacks(mLongPressRunnable)
                val result = mLongPressed || super.dispatchTouchEvent(ev)
                Log.d("StoryListProgressBar","kmq-tag #dispatchTouchEvent longOrMove=$mLongPressed result=$result")
                return result
            }
            MotionEvent.ACTION_MOVE -> {
                // Only horizontal distance from the DOWN position counts; vertical motion never
                // starts a drag.
                if (Math.abs(ev.rawX - mDownRawX) > mTouchSlop) {
                    // When not touchable, a drag past the slop is refused and the move is not
                    // dispatched to the children.
                    if(!mTouchable){
                        return false
                    }
                    mGestureListener?.onMove(ev)
                    mLongPressed = true
                }
                super.dispatchTouchEvent(ev)
                Log.d("StoryListProgressBar","kmq-tag #dispatchTouchEvent longOrMove=$mLongPressed result=$mLongPressed")
                // Before the slop is crossed, the children still get the move, but false is
                // returned.
                return mLongPressed
            }
            else -> {
                val result = mLongPressed || super.dispatchTouchEvent(ev)
                Log.d("StoryListProgressBar","kmq-tag #dispatchTouchEvent longOrMove=$mLongPressed result=$result")
                return result
            }
        }
    }

    // On foldable or large-screen devices the bars are rebuilt after the next layout pass.
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Fold detection runs once and is cached in DeviceFeatureDetector.foldState: a negative
        // value means not yet checked, 0 not foldable, above 0 foldable.
        super.onConfigurationChanged(newConfig)
        var isFoldScreen = false
        if (DeviceFeatureDetector.foldState > -1) {
            if (DeviceFeatureDetector.foldState > 0) {
                isFoldScreen = true
            }
        } else {
            DeviceFeatureDetector.foldState = 0
            // The checks run in order and stop at the first match; vendor-specific checks use a
            // fixed list of device codes and then a posture-sensor system feature, and a failing
            // package manager query counts as no sensor.
            run detect@{
                if (DeviceFeatureDetector.isFoldVendor() && DeviceFeatureDetector.isFoldModel()) {
                    DeviceFeatureDetector.foldState = 1
                    return@detect
                }
                if (DeviceFeatureDetector.isHuawei()) {
                    val device = Build.DEVICE
                    if (TextUtils.equals(device, "HWTAH") || TextUtils.equals(device, "unknownRLI")
                        || TextUtils.equals(device, "unknownRHA") || TextUtils.equals(device, "HWTAH-C")
                        || TextUtils.equals(device, "unknownTXL")) {
                        DeviceFeatureDetector.foldState = 1
                        return@detect
                    }
                    val hasPostureSensor = try {
                        context.packageManager != null && context.packageManager
                            .hasSystemFeature("com.huawei.hardware.sensor.posture")
                    } catch (e: Throwable) {
                        false
                    }
                    if (hasPostureSensor) {
                        DeviceFeatureDetector.foldState = 1
                        return@detect
                    }
                }
                if (context.packageManager.hasSystemFeature("oplus.feature.largescreen")) {
                    DeviceFeatureDetector.foldState = 1
                } else if (DeviceFeatureDetector.isHonor()) {
                    val device = Build.DEVICE
                    if (!DeviceFeatureDetector.isHonorFoldDevice(device)) {
                        val hasPostureSensor = try {
                            context.packageManager != null && context.packageManager
                                .hasSystemFeature("com.hihonor.hardware.sensor.posture")
                        } catch (e: Throwable) {
                            false
                        }
                        if (hasPostureSensor) {
                            DeviceFeatureDetector.foldState = 1
                        }
                    } else {
                        DeviceFeatureDetector.foldState = 1
                    }
                }
            }
            if (DeviceFeatureDetector.foldState > 0) {
                isFoldScreen = true
            }
        }
        if (isFoldScreen) {
            val position = mCurrentPosition
            // Captures the position now. After the next layout pass, reset empties the children so
            // showProgressBar takes its rebuild path at the new size, the old position is restored
            // with empty progress, and the listener removes itself so it runs only once.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val count = childCount
                    reset()
                    showProgressBar(count)
                    setProgressAt(position, 0f)
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * A non-touchable bar never intercepts, so the children keep receiving events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if(mTouchable) {
            super.onInterceptTouchEvent(ev)
        }else{
            false
        }
    }

    /**
     * After normal measuring, sizes are recomputed for the current children and written into their
     * layout params, and mNeedsLayout is cleared.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        if (childCount > 0) {
            // calculateTargetSize moves the window back to the start; if fixed mode held before
            // and after, the old left boundary is restored and the right one is rebuilt from the
            // new per-screen count.
            val wasFixedScroll = isFixedScrollMode()
            val leftBoundary = mLeftBoundaryPosition
            calculateTargetSize(childCount)
            if (wasFixedScroll && isFixedScrollMode()) {
                mLeftBoundaryPosition = leftBoundary
                mRightBoundaryPosition = leftBoundary + mOneScreenCount - 1
            }

            // do the layout
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child != null) {
                    val lp = child.layoutParams as LayoutParams
                    lp.height = mItemHeight
                    lp.width = mItemWidth
                    // Only segments before the last get the gap; the last keeps whatever trailing
                    // margin it already has.
                    if (i < childCount - 1) {
                        if (isHorizontal()) {
                            lp.rightMargin = mItemSpacing.toInt()
                            lp.marginEnd =  lp.rightMargin
                        } else {
                            lp.bottomMargin = mItemSpacing.toInt()
                        }
                    }
                    child.layoutParams = lp
                }
            }
            mNeedsLayout = false
        }
    }

    fun setClickEnabled(clickEnabled: Boolean) {
        mClickEnabled = clickEnabled
    }

    fun setIsTouchable(touchable: Boolean) {
        mTouchable = touchable
    }

    fun setProgressBarConfig(progressBarConfig: ProgressBarConfig?){

    }

    fun setProgressBarGestureListener(listener: GestureListener?) {
        mGestureListener = listener
    }

    /**
     * dispatchTouchEvent calls onDown on each DOWN, onLongPress after the long-press timeout,
     * onMove on each move past the slop, and onRelease on UP or CANCEL only after a long press or
     * move.
     */
    interface GestureListener {
        fun onLongPress()
        fun onMove(event: MotionEvent)
        fun onRelease(isClick:Boolean)
        fun onDown(event: MotionEvent)
    }

    /**
     * Which edges of the mask view fade; updateMaskState sets it and maps it to the mask's
     * direction flags.
     */
    enum class MaskState {
        NONE, ONLY_LEFT, ONLY_RIGHT, BOTH_SIDES
    }
}
