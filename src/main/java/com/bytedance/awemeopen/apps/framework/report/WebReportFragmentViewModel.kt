package com.bytedance.awemeopen.apps.framework.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.apps.framework.framework.AosViewModel

/**
 * The load state a web page in a fragment (report, auth) reports: the fragment shows its status
 * view for 1 and the page with its title bar for 0.
 */
class WebReportFragmentViewModel : AosViewModel() {
    private val mutableUrlLoadStatus = MutableLiveData<Int>()
    val urlLoadStatus: LiveData<Int> = mutableUrlLoadStatus

    fun updateUrlLoadStatus(status: Int) {
        mutableUrlLoadStatus.value = status
    }
}
