/*
 * Shared state for the home container: the page config, current page, hidden flag, whether the RTL
 * pager can scroll, and how the profile was entered. The current page and enter style are exposed
 * as read-only LiveData over mutable backing fields.
 */
package com.bytedance.awemeopen.apps.framework.feed.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.VersionedLiveData
import com.bytedance.awemeopen.apps.framework.framework.AosViewModel
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedsHomePageConfig

class FeedHomeContainerViewModel : AosViewModel() {

    var feedsHomePageConfig: FeedsHomePageConfig? = null

    /**
     * Starts at page 0, the recommend feed.
     */
    var mutableCurrentPage = VersionedLiveData(0)
    val currentPage: LiveData<Int> = mutableCurrentPage

    val deliverHiddenChangedData = VersionedLiveData(false)

    //向左滑动的viewpager是否可以滚动
    val rtlViewPagerScrollable = VersionedLiveData(true)

    enum class EnterProfileStyle {
        DraggingToEnter,
        ClickUserNameToEnter,
        ClickHeadToEnter
    }

    /**
     * Holds no initial value, so observers get nothing until a style is set.
     */
    private var mutableEnterProfileStyle: MutableLiveData<EnterProfileStyle> =
        MutableLiveData<EnterProfileStyle>()
    val enterProfileStyle: LiveData<EnterProfileStyle> = mutableEnterProfileStyle

    fun setEnterProfileStyle(style: EnterProfileStyle) {
        mutableEnterProfileStyle.value = style
    }

}
