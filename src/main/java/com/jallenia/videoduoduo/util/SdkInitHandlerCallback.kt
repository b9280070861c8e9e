/*
 * Polls whether the ad SDK is ready through the owner's handler. Once it is initialised, the owner
 * is notified on the main thread and the polling thread quits. Until then, message 1 is reposted
 * one second later.
 */
package com.jallenia.videoduoduo.util

import android.os.Handler
import android.os.Message
import com.ralterix.android.ad.core.AdSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SdkInitHandlerCallback(val owner: DouyinSdkHelper) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        //如果初始化成功的话
        if (AdSdk.isInitialized()) {
            CoroutineScope(Dispatchers.Main).launch {
                owner.startTTAdSdkSuccess()
            }
            //退出轮询线程
            owner.handlerThread?.let {
                it.quitSafely()
            }
        } else {
            LogHelper.logErrorTagged("DouyinSdkHelper", "等待穿山甲成功")
            owner.handler?.apply {
                this.sendEmptyMessageDelayed(1, 1000)
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
