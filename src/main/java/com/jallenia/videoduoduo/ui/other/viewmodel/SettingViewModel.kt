/*
 * Settings-screen view model that runs account actions against the network api and reports results
 * through LiveData and shared holders. Each method calls launch with a request block wrapped in
 * execute and a result block that acts only on Result.Success, so failures change nothing here.
 * Successful results update PointInfoHolder, LoginHelper or stored MMKV keys. Both logout and
 * unregister set logoutState to true for observers.
 */
package com.jallenia.videoduoduo.ui.other.viewmodel

import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import app.events.LoginSuccessEvent
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import user.session.LoginHelper

class SettingViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * Set to true only after logout or unregister succeeds; nothing here sets it back to false.
     */
    val logoutState = MutableLiveData<Boolean>()

    // 用户的积分信息
   public val pointInfo: MutableLiveData<PointInfoBean> = MutableLiveData()

    fun getPointInfo() {
        launch({
            execute {
                api.pointInfo(HashMap())
            }
        }, {
            if (it is Result.Success) {
                val newPointInfo = it.data as PointInfoBean
                // The holder is updated before the LiveData, so observers that read
                // PointInfoHolder when notified already see the new value.
                PointInfoHolder.pointInfo = newPointInfo
                pointInfo.value = newPointInfo
            }
        })
    }

    fun loginByWeChat(code: String, onSuccess: () -> Unit) {
        launch({
            val headMap = HashMap<String, String>()
            headMap["code"] = code
            // The WeChat code and channel code are sent together as one map in the bind request.
            headMap["realChannel"] = AppConfig2.channelCode
            execute {
                api.doBindWechat(headMap)
            }
        }, {
            if (it is Result.Success) {
                LoginHelper.saveLoginInfo(it.data as LoginInfoBean)
                // continuityDays is stored as pointType; onSuccess runs only after the login info
                // and points are saved.
                PointInfoHolder.pointType = (it.data as LoginInfoBean).continuityDays
                PointInfoHolder.pointInfo.point = (it.data as LoginInfoBean).point
                onSuccess()
            }
        })
    }

    fun logout() {
        launch({
            execute {
                // Logging out registers a tourist account, and its login info replaces the current
                // one.
                api.doRegisterTourist(HashMap())
            }
        }, {
            if (it is Result.Success) {
                LoginHelper.saveLoginInfo(it.data as LoginInfoBean)
                // 发送登录成功事件
                EventBus.getDefault().post(LoginSuccessEvent(-1))
                logoutState.value = true
            }
        })
    }

    fun unregister() {
        launch({
            execute {
                api.unregister(HashMap())
            }
        }, {
            if (it is Result.Success) {
                // logoutState is set before the stored keys are removed, so an observer that
                // reacts at once may still read the old values.
                logoutState.value = true
                MMKVUtil.mmkv.removeValueForKey("login_info")
                MMKVUtil.mmkv.removeValueForKey("token")
                MMKVUtil.mmkv.removeValueForKey("bind_mobile")
                MMKVUtil.mmkv.removeValueForKey("bind_wx")
                MMKVUtil.mmkv.removeValueForKey("isFilterPoint")
            }
        })
    }
}
