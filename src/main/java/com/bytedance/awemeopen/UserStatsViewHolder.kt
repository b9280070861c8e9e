/*
 * Shows a user's total favorited, following and follower counts, and refreshes them whenever the
 * view model's userInfo LiveData changes while bound.
 */
package com.bytedance.awemeopen

import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.appservice.AoServiceManager

class UserStatsViewHolder(val params: UserProfilePgParameters) :
    AosBasePresenter<Unit>(params.fragmentView) {

    val diagCountView: DmtTextView =
        findViewById(R.id.diag_count)
    val followingCountView: DmtTextView =
        findViewById(R.id.following_count)
    val followerCountView: DmtTextView =
        findViewById(R.id.follower_count)
    val countFormatter = AoServiceManager.get(FollowApi::class.java)
    var currentUser: User? = null

    /**
     * A null user shows a dash in all three counts. Otherwise the first two use AoViewUtils
     * formatting and the follower count uses the FollowApi service's fans text.
     */
    val statsObserver = Observer<User?> {
        currentUser = it
        if (it == null) {
            diagCountView.text = "-"
            followingCountView.text = "-"
            followerCountView.text = "-"
            return@Observer
        }

        AoViewUtils.setDisplayCount(diagCountView, it.totalFavorited)
        AoViewUtils.setDisplayCount(followingCountView, it.followingCount.toLong())
        followerCountView.text = countFormatter.getFansCountText(currentUser ?: return@Observer)
    }

    override fun onBind(unit: Unit) {
        params.viewModel.userInfo.observe(params.lifecycleOwner, statsObserver)
    }

    /**
     * Removal needs the same observer instance that onBind registered, which is why it is stored
     * in a field.
     */
    override fun onUnBind() {
        params.viewModel.userInfo.removeObserver(statsObserver)
    }
}
