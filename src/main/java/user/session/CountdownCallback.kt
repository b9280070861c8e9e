/*
 * Each message decrements config.startTime. While the result is at least zero, it posts a
 * TimeEvent, stores the value in MMKV and schedules another message one second later, so the
 * countdown stops at -1.
 */
package user.session

import android.os.Handler
import android.os.Message
import com.jallenia.videoduoduo.bean.TimeEvent
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.util.MMKVUtil

/**
 * 定时器
 */
 class CountdownCallback(val config: AppConfig) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        config.startTime--
        if (config.startTime > -1L) {
            org.greenrobot.eventbus.EventBus.getDefault().post(TimeEvent(config.startTime))
            MMKVUtil.put("TIME_WITHDRAW_KEY", config.startTime)
            config.handler?.sendEmptyMessageDelayed(1, 1000)
        }
        return false
    }
}
