package com.bytedance.awemeopen

import android.annotation.SuppressLint
import android.app.Activity
import android.util.DisplayMetrics
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.DampScrollableLayout
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.FeedRecyclerListViewModel

/**
 * Scrolls a profile feed grid to a given item, using a scrollable layout and a list view model
 * that callers set into its fields beforehand. If the target view is already mostly on screen it
 * does nothing. Otherwise it may ask the view model for more data, drags the outer layout up with
 * synthetic touch events, and then puts the item at the grid's top. The recycler view needs a
 * layout manager, an Activity context and a GridLayoutManager, or the casts and non-null
 * assertions throw.
 */
object RecyclerScrollHelper {
    @SuppressLint("StaticFieldLeak")
    var scrollableLayout: DampScrollableLayout? = null
    var feedViewModel: FeedRecyclerListViewModel? = null
    fun scrollFeedToPosition(pos: Int, recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }

        // Must be set on the recycler view; a null layout manager throws here.
        val layoutManager = recyclerView.layoutManager!!
        val selectedView = layoutManager.findViewByPosition(pos)
        if (selectedView != null) {
            // 如果被选中的元素已经在屏幕上，并且可见比例大于0.4，则直接返回
            val location = intArrayOf(0, 0)
            selectedView.getLocationOnScreen(location)

            // 获取实际屏幕高度
            val wm = (recyclerView.context as Activity).windowManager
            val display = wm!!.defaultDisplay
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)

            // Pixels from the view's top to the screen bottom. E.g. screen height 2400, view top
            // 2000, view height 500: 400/500 = 0.8 > 0.4, so it returns; with top 2300 it is
            // 100/500 = 0.2 and scrolling goes ahead.
            val visibleHeight = metrics.heightPixels - location[1]
            if (selectedView.height > 0 && (visibleHeight * 1f / selectedView.height) > 0.4f) {
                return
            }
        }

        feedViewModel?.run {
            // E.g. 30 items and pos 9 gives (30-10)/3 = 6, so it loads only if the list cannot
            // scroll down; pos 20 gives 3 and always loads.
            val remindingLoadMoreNum = (getDataSize() - (pos + 1)) / 3
            if (!recyclerView.canScrollVertically(1)
                || remindingLoadMoreNum < 5
            ) {
                // 当翻动到最后一页/接近最后一页的时候，就去loadMore
                requestLoadMore()
            }
        }

        scrollableLayout?.run {

            // Down at y=1 and up at y=-3000 make an upward drag of 3001 pixels.
            val firstPoint = Pair(1f, 1f)
            val secondPoint = Pair(1f, -3000f)

            // 通过模拟Touch事件拖动DampScrollableLayout
            var event = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(), MotionEvent.ACTION_DOWN,
                firstPoint.first,
                firstPoint.second,
                0
            )
            this.dispatchTouchEvent(event)
            event = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(), MotionEvent.ACTION_MOVE,
                secondPoint.first,
                secondPoint.second,
                0
            )
            this.dispatchTouchEvent(event)
            event = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(), MotionEvent.ACTION_UP,
                secondPoint.first,
                secondPoint.second,
                0
            )
            this.dispatchTouchEvent(event)
        }

        (recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(pos, 0)
    }
}
