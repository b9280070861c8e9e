/*
 * Tracks, per tab index, whether an interstitial has been shown, and clears that record each time
 * the whole app process reaches RESUMED.
 */
package com.jallenia.videoduoduo

import android.util.SparseBooleanArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TabSwitchInsertAdViewModel : ViewModel() {

    // 记录每个Tab是否已经插屏广告
    val tabInsertFlags = SparseBooleanArray(5)
    /**
     * Read only when the process resumes, so callers must keep it set to the current tab for its
     * entry to be re-added.
     */
    var tabIndex = 0

    init {
        viewModelScope.launch {
            ProcessLifecycleOwner.get().lifecycle.currentStateFlow.collectLatest {
                // The flow emits on every process state change, but only RESUMED, such as
                // returning from background, resets the flags.
                if (it.isAtLeast(Lifecycle.State.RESUMED)) {
                    //返回后重置
                    tabInsertFlags.clear()
                    // After the reset, only the current tab has an entry, marked not yet shown.
                    if (tabIndex >= 0) {
                        tabInsertFlags.put(tabIndex, false)
                    }
                }
            }
        }
    }
}
