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
}
