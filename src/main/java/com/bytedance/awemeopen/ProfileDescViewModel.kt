package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct

class ProfileDescViewModel : ElementModel() {
    /**
     * 简介
     */
    val descLiveData = ObservableData<DescBean>()

    /**
     * 简介获取回调
     */
    var descProvider: LoginCallbacks.ResultHolder<Int>? = null

    /**
     * Textextra变化
     */
    val textExtraLiveData = ObservableData<FeedUnit.AwemeData>()

    /**
     * 标签变化
     */
    val tagLiveData = ObservableData<FeedUnit.AwemeData>()

    /**
     * Description text plus its text extras; textExtraList may be null.
     */
    data class DescBean(val desc: CharSequence, val textExtraList: List<TextExtraStruct>?)
}
