package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.vm

import androidx.lifecycle.MutableLiveData

/**
 * The state one photo (slides) feed item shares between its pager, its progress bar and its
 * holder: whether the user is dragging the pages, the page picked by sliding on the progress bar,
 * the selected page, whether the gallery is shown, and the progress bar's page and started flag.
 */
class PhotoFeedPagerViewModel {
    val dragLiveData = MutableLiveData<Boolean>()
    val slideSelectLiveData = MutableLiveData<Int>()
    val selectPosition = MutableLiveData<Int>()
    val galleryVisible = MutableLiveData<Boolean>()
    val progressIndex = MutableLiveData<Int>()
    val progressStarted = MutableLiveData<Boolean>()
}
