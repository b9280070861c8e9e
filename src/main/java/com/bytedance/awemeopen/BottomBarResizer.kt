/*
 * Sizes the profile's bottom container so that it fills at least the space below the user-info
 * header, then sets how far the profile scroll view may scroll. When run, it measures the
 * container's first child at full screen width with unbounded height and keeps the larger of that
 * height and the free space. It then writes the resulting overflow into both the presenter's
 * maxScrollHeight and the scroll view's own limit.
 */
package com.bytedance.awemeopen

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class BottomBarResizer(val presenter: ProfileBottomStatusUnit,
                       val layout: ConstraintLayout) : Runnable {
    override fun run() {
        // Nothing is done unless the layout is visible, has a child to measure, and the scroll
        // view is attached, because the parent's height is needed below.
        if (AoViewUtils.isVisible(layout) && layout.childCount > 0 && presenter.scrollView.parent != null) {

            val userInfoPresenter = presenter.findOtherPresenter(UserProfileHeaderHolder::class.java) as UserProfileHeaderHolder
            // This is the free space below the header; for example, a parent of 1800 px with a
            // header bottom of 600 gives 1200.
            var height = (presenter.scrollView.parent as View).height - userInfoPresenter.userInfoLayout.bottom
            val dummyChild = layout.getChildAt(0)
            val childWidth = AoViewUtils.getScreenWidth(presenter.getContext())
            dummyChild.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            if (dummyChild.measuredHeight >= height) {
                //说明生成的view高度大于等于了最小高度，则使用该高度
                height = dummyChild.measuredHeight
            }
            // Skipping an unchanged height avoids a needless requestLayout on every run.
            if (layout.height == height) {
                return
            }
            layout.layoutParams.height = height
            val totalHeight = userInfoPresenter.userInfoLayout.bottom + height
            // Overflow past the viewport: a header bottom of 600 plus a height of 1500, minus a
            // parent of 1800, allows 300 px of scrolling, and negative results become 0.
            val scrollHeight = totalHeight - (presenter.scrollView.parent as View).height
            presenter.maxScrollHeight = if (scrollHeight > 0) scrollHeight else 0
            presenter.scrollView.maxScrollHeight = presenter.maxScrollHeight
            layout.requestLayout()
        }
    }
}
