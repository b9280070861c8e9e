package com.bytedance.awemeopen

import android.view.View

/**
 * The left-bottom ad of a feed item, driven by the item's ad element as it is bound and as the
 * page's lifecycle runs.
 */
interface IVideoLeftBottomAd {
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onDetach()

    fun onDestroy()

    fun getView(): View

    fun bindAd(convertView: View, model: VideoLeftBottomAdModel)
}
