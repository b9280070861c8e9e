/*
 * Handler callback that dispatches by mode. Modes 0 and 1 reload earn-point info in the given
 * fragment's view model when a message with what 1 arrives, and any other mode forwards the
 * message to a ListenerSet's private handleMessage.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Handler
import android.os.Message
import com.google.android.exoplayer2.util.ListenerSet

class ViewModelRefreshCallback(private val mode: Int, private val target: Any) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return when (mode) {
            0 -> {
                val fragment = target as HotVideoEarnFragment2
                if (msg.what == 1) {
                    fragment.mViewModel.getEarnPointInfoV2()
                }
                // Returning false lets the Handler's own handleMessage run too.
                false
            }
            1 -> {
                val fragment = target as WalletFragment
                if (msg.what == 1) {
                    fragment.mViewModel.getEarnPointInfo()
                }
                false
            }
            else -> {
                // ListenerSet's own message handler is private: reached by reflection.
                val handleMessage = ListenerSet::class.java.getDeclaredMethod("handleMessage", Message::class.java)
                handleMessage.isAccessible = true
                // The reflective lookup runs on every message, and the ListenerSet's result
                // becomes this callback's return value.
                handleMessage.invoke(target as ListenerSet<*>, msg) as Boolean
            }
        }
    }
}
