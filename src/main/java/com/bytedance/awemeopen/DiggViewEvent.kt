package com.bytedance.awemeopen

import androidx.lifecycle.MutableLiveData

/**
 * What the digg button's view reports to FeedDiggElement: a tap on the button.
 */
class DiggViewEvent : ElementPresenter() {
    val feedListData = MutableLiveData<Unit>()
}
