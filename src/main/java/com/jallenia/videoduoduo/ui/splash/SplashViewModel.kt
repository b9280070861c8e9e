/*
 * Registers a tourist account through the API and reports the outcome through callbacks.
 */
package com.jallenia.videoduoduo.ui.splash

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import user.session.LoginHelper

class SplashViewModel :  BaseViewModel<BaseRepository<*>>() {
    val toMain = MutableLiveData<Any>()
    val toAgreement = MutableLiveData<Any>()

    /**
     * launch gets the request block, a result handler and a third block. A Success result has its
     * LoginInfoBean saved through LoginHelper before onSuccess runs. Any other result, or a call
     * to the third block, ends in onFail.
     */
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        Log.d("dev", "执行注册")
        launch({
            // The register request is sent with an empty parameter map.
            execute { api.doRegisterTourist(HashMap<String, String>()) }
        }, {
            if (it is Result.Success) {
                LoginHelper.saveLoginInfo(it.data as LoginInfoBean)
                onSuccess()
            } else {
                onFail()
            }
        }, {
            onFail()
        })
    }

}
