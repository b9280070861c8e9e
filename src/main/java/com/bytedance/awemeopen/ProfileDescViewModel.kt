/*
 * Holds a profile description for observers: the text with its extras, a callback returning an
 * Int, and two Unit observables that only signal that extras or tags changed.
 */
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
    var descProvider: (() -> Int)? = null

    /**
     * Textextra变化
     */
    val textExtraLiveData = ObservableData<Unit>()

    /**
     * 标签变化
     */
    val tagLiveData = ObservableData<Unit>()

    data class DescBean(val desc: CharSequence, val textExtraList: List<TextExtraStruct>?)
}
