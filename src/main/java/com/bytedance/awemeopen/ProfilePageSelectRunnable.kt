package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileFragment

/**
 * Posted when the home pager turns to a profile that still shows another feed item's user: runs
 * the page-selected step again once the feed's selection has settled.
 */
class ProfilePageSelectRunnable(private val fragment: AosUserProfileFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            fragment.onProfilePageSelected()
        }
    }
}
