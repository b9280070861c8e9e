/*
 * A ViewPager for horizontal photo slides in which pluggable interceptors can block paging past
 * the first or last page, claim drags at those edges and hand a last-page leftward drag to a
 * bounce handler. onInterceptTouchEvent records the drag origin on ACTION_DOWN and, on
 * ACTION_MOVE, compares the offset against the touch slop and SWIPE_OUT_LENGTH. When it claims a
 * drag, onTouchEvent consumes the remaining events through the mInterceptSlideLeft/Right flags.
 * canScrollHorizontally consults the same interceptors, so scrollability checks agree with the
 * touch logic, and scrollState mirrors the pager's state through the listener added in init.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.ScrollInterceptor
import com.bytedance.awemeopen.SimpleCallback
import com.bytedance.awemeopen.SlidesPhotosViewPagerInterceptor
import com.bytedance.awemeopen.SwipeOutListener
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority
import kotlin.math.abs

open class StoryHorizontalViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ViewPager(context, attrs) {

    /**
     * Only together with mIsLastPageSelected does this let scrollInterceptor take over a leftward
     * drag on the last page.
     */
    var enableBounce: Boolean = false
    /**
     * Position of the ACTION_DOWN, the origin for every later ACTION_MOVE offset.
     */
    private var mStartDragX = 0f
    private var mStartDragY = 0f
    /**
     * Set once the last-page leftward drag has gone to scrollInterceptor; both touch methods clear
     * it and call onLeftScrollInterceptEnd on ACTION_UP or ACTION_CANCEL.
     */
    private var enableLeftScrollIntercept: Boolean = false
    /**
     * -1 means the slop has not been read yet; onInterceptTouchEvent loads it from
     * ViewConfiguration on first use.
     */
    private var mTouchSlop = -1

    var slidesPhotosViewPagerInterceptor: SlidesPhotosViewPagerInterceptor? = null
    private var scrollInterceptor: ScrollInterceptor? = null
    /**
     * Holds a ViewPager SCROLL_STATE_* value and is written only by the listener in init.
     */
    var scrollState = 0
        private set

    var scrollListener: SimpleCallback? = null
    var swipeOutListener: SwipeOutListener? = null

    private var mIsDisableOutScroll = false
    private var mIsDisableScroll = false

    /**
     * Set when a drag past SWIPE_OUT_LENGTH at a blocked edge is claimed; while either is true,
     * onTouchEvent swallows events. They are reset only on an ACTION_DOWN that is not rejected
     * during settling.
     */
    private var mInterceptSlideLeft = false
    private var mInterceptSlideRight = false

    private var mIsLastPageSelected = false

    /**
     * Pointer taken from index 0 on ACTION_DOWN, so moves are read for the finger that started the
     * drag even if the other pointers change index.
     */
    private var activePointerId: Int = MotionEvent.INVALID_POINTER_ID

    init {
        this.addOnPageChangeListener(object : OnPageChangeListener {


            /**
             *   页面切换后调用
             *   参数 position :新的页面位置
             */
            override fun onPageSelected(position: Int) {
            }

            /**
             * @param position 当前页面，及你点击滑动的页面
             * @param switchProgress：当前页面偏移的百分比
             * @param offsetPixel：当前页面偏移的像素位置
             */
            override fun onPageScrolled(position: Int, switchProgress: Float, offsetPixel: Int) {

            }

            /**
             *  滑动状态变化时调用。可能为 SCROLL_STATE_DRAGGING ，SCROLL_STATE_SETTLING，SCROLL_STATE_IDLE 分别为用户拖拽页面、自动滑向目标页、空闲状态
             *  参数 state：新的滑动状态
             */
            override fun onPageScrollStateChanged(state: Int) {
                // This is the only writer of scrollState, which lets onInterceptTouchEvent tell
                // whether a new touch lands while a page is still settling.
                scrollState = state
            }
        })
    }

    private fun requestParentAllowInterceptTouchEvent() {
        this.parent?.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Checks run in priority order: a full scroll disable first, then the per-edge interceptors
     * (positive direction is toward the next page, negative toward the previous one), then the
     * out-scroll flag, and only then ViewPager's own answer.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        if (mIsDisableScroll) {
            return false
        }

        if (direction > 0) {
            slidesPhotosViewPagerInterceptor?.let {
                if (it.interceptLastPage()) {
                    Log.d("slides_scroll", "interceptLastPage false ")
                    return false
                }
            }
        }

        if (direction < 0) {
            slidesPhotosViewPagerInterceptor?.let {
                if (it.interceptFirstPage()) {
                    Log.d("slides_scroll", "interceptFirstPage false ")
                    return false
                }
            }
        }
        // Reports the pager as scrollable, even at an edge, so callers checking this method keep
        // the horizontal drag with this view.
        if (mIsDisableOutScroll) {
            return true
        }
        return super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if(mIsDisableScroll){
            return false
        }
        // The slop is in pixels and scaled for the device density.
        if (mTouchSlop < 0) {
            val vc = ViewConfiguration.get(context)
            mTouchSlop = vc.scaledTouchSlop
        }
        val action = ev.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d("slides_scroll", "ACTION_DOWN ")
                mStartDragX = ev.x
                mStartDragY = ev.y
                activePointerId = ev.getPointerId(0)
                if (enableBounce && mIsLastPageSelected) {
                    if (scrollInterceptor?.interceptLastSlideLeft() == true) {
                        enableLeftScrollIntercept = true
                    }
                }
                // A new touch during settling is refused without passing ACTION_DOWN to super, and
                // the edge flags from the previous gesture are kept.
                if (scrollState == SCROLL_STATE_SETTLING && scrollInterceptor?.interceptWhileSettling() == true) {
                    return false
                } else {
                    // 初始化
                    mInterceptSlideLeft = false
                    mInterceptSlideRight = false
                }

            }

            MotionEvent.ACTION_MOVE -> {
                Log.d("slides_scroll", "ACTION_MOVE ")

                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false
                }

                // If the tracked pointer has left the event, the move is ignored and super is not
                // consulted.
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    return false
                }

                val xx = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)
                // The callback fires for every move that is past the slop and mostly horizontal,
                // not once per gesture.
                if (abs(xx - mStartDragX) > mTouchSlop && abs(
                        xx - mStartDragX
                    ) > abs(y - mStartDragY)
                ) {
                    scrollListener?.onDone()
                }
                // Only a leftward drag (start x greater than current x) that is not already
                // intercepted is handed over, and the whole gesture is claimed from that point.
                if (enableBounce && mIsLastPageSelected && mStartDragX - xx > 0 && !enableLeftScrollIntercept) {
                    if (scrollInterceptor?.interceptLastSlideLeft() == true) {
                        Log.d("slides_scroll", "interceptLastSlideLeft return true")
                        enableLeftScrollIntercept = true
                        return true
                    }
                }
                // For example, with a start x of 300 and a current x of 270 the offset is -30,
                // which is below -20, so a blocked last page claims the drag.
                if (xx - mStartDragX < -SWIPE_OUT_LENGTH) {

                    slidesPhotosViewPagerInterceptor?.let {
                        if (it.interceptLastPage()) {
                            Log.d(
                                "slides_scroll",
                                "slidesPhotosViewPagerInterceptor.interceptLastPage return false"
                            )
                            mInterceptSlideLeft = true
                            return true
                        }
                    }

                }

                if (xx - mStartDragX > SWIPE_OUT_LENGTH) {

                    slidesPhotosViewPagerInterceptor?.let {
                        if (it.interceptFirstPage()) {
                            Log.d(
                                "slides_scroll",
                                "slidesPhotosViewPagerInterceptor.interceptFirstPage return false"
                            )
                            mInterceptSlideRight = true
                            return true
                        }
                    }
                }

                if (slidesPhotosViewPagerInterceptor?.interceptFirstPage() == true && xx - mStartDragX > SWIPE_OUT_LENGTH && y - mStartDragY > -mTouchSlop) {
                    swipeOutListener?.let {
                        if (it.canSwipeOutAtStart()) {
                            swipeOutListener?.onSwipeOutAtStart()
                            return true
                        }
                    }
                } else if (slidesPhotosViewPagerInterceptor?.interceptLastPage() == true) {

                    if (mStartDragX - xx > SWIPE_OUT_LENGTH) {
                        swipeOutListener?.let {
                            if (it.canSwipeOutAtEnd()) {
                                swipeOutListener?.onSwipeOutAtEnd()
                                return true
                            }
                        }

                    }
                }

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("slides_scroll", if (action == MotionEvent.ACTION_CANCEL) "ACTION_CANCEL " else "ACTION_UP ")
                // Clearing the pointer makes any stray ACTION_MOVE after the gesture ends return
                // false at once.
                activePointerId = MotionEvent.INVALID_POINTER_ID
                if (enableBounce && enableLeftScrollIntercept) {
                    scrollInterceptor?.onLeftScrollInterceptEnd()
                    enableLeftScrollIntercept = false
                }
            }
        }

        val oldScrollState = scrollState
        // Only paths that reach here let ViewPager run its own drag detection, which also drives
        // scrollState; each early return above bypasses it.
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        if (scrollState == SCROLL_STATE_DRAGGING && oldScrollState == SCROLL_STATE_SETTLING) {
            ev.action
        }

        Log.d("slides_scroll", "onInterceptTouchEvent result: $onInterceptTouchEvent")
        return onInterceptTouchEvent
    }

    /**
     * Read on the next touch to decide whether bounce interception applies.
     */
    fun onLastPageSelected(selected: Boolean) {
        mIsLastPageSelected = selected
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        Log.d("slides_scroll", "onTouchEvent ${ev?.action}")

        // Intercepted drags reach this method rather than onInterceptTouchEvent, so the bounce end
        // has to be signalled here as well.
        if (enableBounce && enableLeftScrollIntercept) {
            if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
                scrollInterceptor?.onLeftScrollInterceptEnd()
                enableLeftScrollIntercept = false
            }
        }

        // Consuming the events without calling super keeps ViewPager from moving pages while an
        // edge drag is claimed.
        if (mInterceptSlideLeft || mInterceptSlideRight) {
            Log.d("slides_scroll", "StoryHorizontalViewPager onTouchEvent ${ev?.action}")
            return true
        }

        return super.onTouchEvent(ev)
    }

    /**
     * When enabled, canScrollHorizontally reports true after the interceptor checks instead of
     * asking ViewPager.
     */
    fun setDisableOutScroll(disableOutScroll: Boolean) {
        mIsDisableOutScroll = disableOutScroll
    }

    /**
     * When set, this overrides every other check, and both canScrollHorizontally and
     * onInterceptTouchEvent return false.
     */
    fun setDisableScroll(disable: Boolean){
        mIsDisableScroll = disable
    }

    fun setISlidesPhotosViewPagerInterceptor(interceptor: SlidesPhotosViewPagerInterceptor?) {
        slidesPhotosViewPagerInterceptor = interceptor
    }

    override fun setOffscreenPageLimit(limit: Int) {
        // Only a change to 0 takes the reflective path; any other value, including a repeated 0,
        // goes to ViewPager's own setter.
        if (limit != offscreenPageLimit&& limit == 0) {
            try {
                // 通过反射绕过 ViewPager 对最小预加载页数的限制
                val filed = ViewPager::class.java.getDeclaredField("mOffscreenPageLimit")
                filed.isAccessible = true
                filed.set(this, limit)
            } catch (e: Exception) {
                // On failure the exception is reported at priority p1, and no fallback call to
                // super is made.
                AoExceptionReporter.reportCustomException(
                    ErrorPriority.p1,
                    TAG,
                    "",
                    "setOffscreenPageLimit exception",
                    e
                )
            }
        } else {
            super.setOffscreenPageLimit(limit)
        }
    }

    fun setScrollInterceptor(interceptor: ScrollInterceptor?) {
        scrollInterceptor = interceptor
    }

    companion object {
        /**
         * Horizontal distance in pixels, measured from the ACTION_DOWN point, beyond which a drag
         * at a blocked edge is claimed.
         */
        const val SWIPE_OUT_LENGTH = 20f
        const val TAG = "StoryHorizontalViewPager"
    }


}
