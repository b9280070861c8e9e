package com.bytedance.awemeopen

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * A video card the host places itself (the small and middle cards): its view, title and cover.
 */
interface VideoCardView {
    fun getCardView(): View

    fun getVideoTitleView(): TextView

    fun getVideoCoverView(): ImageView
}
