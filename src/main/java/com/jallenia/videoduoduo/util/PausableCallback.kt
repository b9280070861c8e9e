/*
 * Contract with two hooks, one for pausing work and one for releasing it.
 */
package com.jallenia.videoduoduo.util

/**
 * @description:用于设置暂停和释放回调的接口
 */
interface PausableCallback {
    fun release()
    fun onPause()
}
