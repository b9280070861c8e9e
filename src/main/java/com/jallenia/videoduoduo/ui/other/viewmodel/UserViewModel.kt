/*
 * Handles leaving the current account. logout replaces the session with a newly registered tourist
 * login. unregister deletes the account on the server, clears the stored login keys, then runs
 * logout. Each callback runs only after every request in its chain succeeds, and failures are
 * ignored without notice.
 */
package com.jallenia.videoduoduo.ui.other.viewmodel

import org.greenrobot.eventbus.EventBus
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import app.events.LoginSuccessEvent
import user.session.LoginHelper

/**
 * 用户中心
 */
class UserViewModel : BaseViewModel<BaseRepository<*>>() {

    fun logout(onSuccess:()->Unit){
        launch({
            execute {
                // Sent with no parameters; the response data is saved as the new login info.
                getApi().doRegisterTourist(HashMap<String,String>())
            }
        },{
            when(it){
                is Result.Success ->{
                    LoginHelper.saveLoginInfo(it.data)
                    EventBus.getDefault().post(LoginSuccessEvent(-1))
                    onSuccess()
                }
                else -> {}
            }
        })
    }

    /**
     * 注销
     */
    fun unregister(onSuccess: () -> Unit){
        launch({
            execute {
                getApi().unregister(HashMap<String,String>())
            }
        },{
            when(it){
                is Result.Success ->{
                    // The local keys are cleared before the tourist login, so if logout then
                    // fails, the device keeps no stored login and onSuccess is never called.
                    MMKVUtil.mmkv.removeValueForKey("login_info")
                    MMKVUtil.mmkv.removeValueForKey("token")
                    MMKVUtil.mmkv.removeValueForKey("bind_mobile")
                    MMKVUtil.mmkv.removeValueForKey("bind_wx")
                    MMKVUtil.mmkv.removeValueForKey("isFilterPoint")
                    logout {
                        onSuccess.invoke()
                    }
                }
                else -> {

                }
            }

        })
    }


}
