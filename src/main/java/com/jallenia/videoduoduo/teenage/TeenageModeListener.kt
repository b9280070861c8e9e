/*
 * Callback contract for teenage-mode switches and for reaching a limit.
 */
package com.jallenia.videoduoduo.teenage

interface TeenageModeListener {

    /**
     * 模式切换回调
     */
    fun onModeChanged(enabled: Boolean)

    fun onLimitReached()
}
