/*
 * Refreshes the works fragment when the parent's user info changes. It sets up the status views
 * for a non-null user, resets the recently-see helper with the new user and entered item, and
 * decides whether the helper shows.
 */
package com.bytedance.awemeopen.apps.framework.profile.works

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileFragment

class WorksDataObserver(
    private val profileFragment: AosUserProfileFragment,
    private val worksFragment: UserProfileWorksFragment
) : Observer<User?> {
    override fun onChanged(userInfo: User?) {
        userInfo?.also { user ->
            worksFragment.setWorksEmptyStatus(profileFragment.vm, user)
        }
        worksFragment.recentlySeeHelper?.also {
            val enterAweme = worksFragment.vm.enterAid
            val isEnterLive: Boolean = worksFragment.vm.isEnterLive
            it.reset()
            it.awemeInfo = userInfo
            it.targetAid = enterAweme
            // Shown only if the feature is enabled, the entry was not a live, the user is
            // non-null, not blocked and canFollowAweme is false, and an entered item id exists;
            // the elvis binds before the && operators.
            val show: Boolean =
                it.recentlySeeEnabled && !isEnterLive && userInfo?.let { user ->
                    !user.isBlock && !AoViewUtils.canFollowAweme(user)
                } ?: false && !TextUtils.isEmpty(enterAweme)
            it.isShowing = show
        }
        // Any load-more still running belonged to the old helper state, so its callback is dropped
        // and the page size is reset.
        worksFragment.vm.pageCount = 20
        worksFragment.pendingLoadMoreCallback = null
    }
}
