package com.bytedance.awemeopen

import androidx.lifecycle.MutableLiveData

/**
 * What ShareElement shows on the share button: the item's share count.
 */
class ShareModel : ElementModel() {
    val countLiveData = MutableLiveData<Long>()
}
