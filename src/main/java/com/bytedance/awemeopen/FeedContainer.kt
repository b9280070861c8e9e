package com.bytedance.awemeopen

import android.view.ViewGroup

/**
 * An activity that hosts a feed page: the view the page's seek bar is laid into and the bar's
 * margin above the bottom.
 */
interface FeedContainer {
    fun getParentViewGroup(): ViewGroup

    fun getBottomMargin(): Int
}
