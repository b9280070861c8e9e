package com.bytedance.awemeopen

import androidx.fragment.app.Fragment

/**
 * The feeds home as the host embeds it (AosControllerImpl.createHomeFeedFragment): its fragment,
 * and the host's hidden state handed on.
 */
interface HomeFragmentHost {
    fun fragment(): Fragment

    fun deliverHiddenChanged(hidden: Boolean)
}
