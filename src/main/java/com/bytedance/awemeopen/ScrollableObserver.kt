/*
 * Passes each LiveData value, cast to Boolean, to the presenter's view pager to turn scrolling on
 * or off. A null or non-Boolean value throws on the cast.
 */
package com.bytedance.awemeopen

import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.RtlViewPager
import com.bytedance.awemeopen.apps.framework.feed.home.presenter.FeedHomePresenter

class ScrollableObserver<T>(val presenter: FeedHomePresenter) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        presenter.viewPager.setScrollable(it as Boolean)
    }
}
