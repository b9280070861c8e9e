package com.bytedance.awemeopen

import android.view.View

/**
 * The host's view of a left-bottom ad, as the host's ad service makes it.
 */
interface DismissClickListener {
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onDetach()

    fun onDestroy()

    fun getView(): View

    fun bindAd(convertView: View, model: AoVideoLeftBottomAdModel)
}
