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

    /** The feed cell's side, called by its presenter as the cell is bound, shown and left. */
    fun bind(roomId: String?, rawAdData: String?, logPb: JSONObject?)

    fun select()

    fun unselect()

    fun unbind()

    fun startPreview()

    fun stopPreview()

    fun pause()

    fun resume()

    fun release()

    fun onLongPress()

    fun canShowReportItem(): Boolean
}
