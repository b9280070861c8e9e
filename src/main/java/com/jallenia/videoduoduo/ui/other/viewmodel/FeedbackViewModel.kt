/*
 * Checks the feedback text and contact details the user entered, sends both as a two-entry map
 * through the feedBack API, and reports success through submitSuccess. The view sets content and
 * contact before it calls submitInfo.
 */
package com.jallenia.videoduoduo.ui.other.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import toast.ToastUtil

/**
 * 描述　:意见反馈
 */
class FeedbackViewModel :BaseViewModel<BaseRepository<*>>(){

    /**
     * Set to true only when the request succeeds; a failed request leaves it unchanged.
     */
    val submitSuccess = MutableLiveData<Boolean>()

    var content = ""
    var contact = ""

    fun submitInfo() {
        // Only empty strings are rejected, so input made only of spaces passes. Content is checked
        // before contact.
        if (content.isEmpty()){
            ToastUtil.showToast("请输入反馈内容")
            return
        }

        if (contact.isEmpty()){
            ToastUtil.showToast("请输入联系方式")
            return
        }

        launch(
            {
                val params = HashMap<String,String>().apply {
                    put("content", content)
                    put("contact", contact)
                }
                execute {
                    getApi().feedBack(params)
                }
            },
            {
                when(it) {
                    is Result.Success -> submitSuccess.value = true
                    else -> {}
                }
            }
        )
    }
}
