package com.bytedance.awemeopen

import android.view.View
import org.json.JSONObject

/**
 * Plays a live room's preview in a feed cell, following the cell's lifecycle and visibility.
 */
interface LivePreviewController {
    fun getView(): View

    fun shouldKeepAlive(): Boolean

    fun updateParams(url: String?, title: String?, param: JSONObject?)

    fun onCreate()

    fun onStart()

    fun onResume()

    fun onSuspend()

    fun onPause()

    fun onStop()

    fun onDestroyView()

    fun onDestroy()

    fun onShow()

    fun onHide()

    /**
     * The feed cell's side, called by its presenter as the cell is bound, shown and left: by
     * default each is the lifecycle call it stands for. The stream's url comes through
     * updateParams, so bind keeps nothing by default.
     */
    fun bind(roomId: String?, rawAdData: String?, logPb: JSONObject?) {}

    fun select() = onShow()

    fun unselect() = onHide()

    fun unbind() = onDestroyView()

    fun startPreview() = onStart()

    fun stopPreview() = onStop()

    fun pause() = onPause()

    fun resume() = onResume()

    fun release() = onDestroy()

    fun onLongPress() {}

    fun canShowReportItem(): Boolean = false
}
