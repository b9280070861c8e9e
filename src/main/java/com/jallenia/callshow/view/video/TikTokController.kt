package com.jallenia.callshow.view.video

import android.content.Context
import xyz.doikki.videoplayer.controller.a_2

class TikTokController(context: Context) : a_2(context) {
    /**
     * Both overrides return fixed values and keep no per-instance state.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun showNetWarning(): Boolean {
        return false
    }
}
