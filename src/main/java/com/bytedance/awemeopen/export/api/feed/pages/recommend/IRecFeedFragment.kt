package com.bytedance.awemeopen.export.api.feed.pages.recommend

import androidx.fragment.app.Fragment

/**
 * The recommend feed as the host embeds it: its fragment, and the host's hidden state handed on.
 */
interface IRecFeedFragment {
    fun fragment(): Fragment

    fun deliverHiddenChanged(hidden: Boolean)
}
