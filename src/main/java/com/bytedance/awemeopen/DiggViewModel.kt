package com.bytedance.awemeopen

import androidx.lifecycle.MutableLiveData

/**
 * What FeedDiggElement shows on the digg button: the like animation to play, whether the item is
 * liked, and its like count.
 */
class DiggViewModel : ElementModel() {
    val isPlayingData = MutableLiveData<Boolean>()
    val isMutedData = MutableLiveData<Boolean>()
    val durationData = MutableLiveData<Long>()
}
