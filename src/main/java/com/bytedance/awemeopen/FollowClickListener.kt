package com.bytedance.awemeopen

import android.view.View

/**
 * The profile follow button's click: follows or unfollows the shown user.
 */
class FollowClickListener(private val button: ProfileFollowButton) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        button.onFollowClicked()
    }
}
