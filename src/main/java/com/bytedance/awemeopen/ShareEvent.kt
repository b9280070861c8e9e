package com.bytedance.awemeopen

import androidx.lifecycle.MutableLiveData

/**
 * What the share button's view reports to ShareElement: a tap on the button.
 */
class ShareEvent : ElementPresenter() {
    val clickLiveData = MutableLiveData<Unit>()
}
