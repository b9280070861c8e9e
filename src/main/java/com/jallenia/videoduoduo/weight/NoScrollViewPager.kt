/*
 * ViewPager whose swipe paging stays off until canScroll is true. While it is off, both touch
 * handlers return false, so the pager neither intercepts nor consumes touches and they stay with
 * its children and parent.
 */
package com.jallenia.videoduoduo.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    // 是否可以滚动
    var canScroll = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!canScroll) {
            false  // 不滚动时不拦截事件
        } else {
            super.onInterceptTouchEvent(ev)  // 允许滚动时调用父类处理
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (!canScroll) {
            false  // 不滚动时不处理touch事件
        } else {
            super.onTouchEvent(ev)  // 允许滚动时调用父类处理
        }
    }

    /**
     * 设置是否可以滚动
     * @param scroll true允许滚动，false不允许滚动
     */
    fun setCanScrollFlag(scroll: Boolean) {
        canScroll = scroll
    }
}
