/*
 * Process-wide entry point to a single TeenageModeManager. init loads the saved mode, password and
 * usage time from MMKV and starts the timer. The other methods switch the mode on, manage
 * listeners and check passwords against the manager's state.
 */
package com.jallenia.videoduoduo.teenage

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.jallenia.videoduoduo.util.MMKVUtil
import java.text.ParseException

object TeenageModeUtils {

    @JvmField
    val manager = TeenageModeManager()

    @JvmField
    var flag = false

    /**
     * Set once the content SDK has been started for the teenage screen.
     */
    @JvmField
    var initialized = false

    @Throws(ParseException::class)
    fun init(application: Application){
        // The manager's initialized flag turns repeat calls into no-ops, so the lifecycle observer
        // is added and the timer started at most once.
        if(!manager.initialized){
            manager.mApplication = application
            ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
            manager.initialized = true
            val isOpen = MMKVUtil.get("KEY_MODE_IS_OPEN", false) as Boolean
            val useTime = MMKVUtil.get("KEY_APP_USE_TIME", 0L) as Long
            val recordTime = MMKVUtil.get("KEY_APP_USE_TIME_RECORD_TIME", 0L) as Long
            val password = MMKVUtil.get("KEY_PASSWORD", "") as String
            manager.modeEnabled = isOpen
            manager.password = password
            manager.usageRecordTime = recordTime
            // Stored usage carries over only when its record time passes isWithinDay; otherwise
            // usage restarts at zero and the reset is saved.
            if(manager.isWithinDay(recordTime)){
                manager.usageTime = useTime
            }else{
                manager.usageTime = 0L
                manager.saveUseTime()
            }
            manager.getServiceAlignTime { manager.startTimer() }
        }
    }

    fun enableTeenageMode(){
        // Listeners are notified only on an off-to-on change; calling again while the mode is on
        // does nothing.
        if(!manager.modeEnabled){
            manager.modeEnabled = true
            manager.saveModeAndPassword()
            for(listener in manager.listeners){
                listener.onModeChanged(manager.modeEnabled)
            }
        }
    }

    fun addListener(listener: TeenageModeListener){
        manager.listeners.add(listener)
    }

    fun removeListener(listener: TeenageModeListener){
        manager.listeners.remove(listener)
    }

    fun verifyPassword(pwd:String) : Boolean{
        // An empty stored password lets any input pass.
        return if(manager.password.isEmpty()) true else pwd == manager.password
    }

    fun getUsedTime(): Long{
        // Returns -1 instead of a duration while the manager uses local time.
        if(manager.useLocalTime){
            return -1
        }else{
            return manager.simulatedTime
        }
    }
}
