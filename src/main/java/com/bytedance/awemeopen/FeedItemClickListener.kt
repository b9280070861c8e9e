/*
 * On a debounced tap of a liked item, saves the list's paging state and view model, then opens the
 * user profile feed screen at that item.
 */
package com.bytedance.awemeopen

import android.os.Bundle
import android.view.View
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedActivity

class FeedItemClickListener(
    private val holder: UserProfileLikeViewHolder,
    private val item: AwemeItem
): DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        val groupParameters = holder.groupParameters
        val position = item.index
        // Stores the sec uid, tab, page size 20, cursor, hasMore, loaded data and tapped index;
        // the !! throws if stateData has no value.
        ProfileListState.updateProfileState(
            groupParameters.vm.secUid,
            ProfileListState.ProfileTab.ProfileTabSecondVariant,
            20,
            groupParameters.vm.cursor,
            groupParameters.vm.hasMore,
            groupParameters.vm.stateData.value!!.initialData
            ,position
        )
        // 保存ViewModel
        RecyclerScrollHelper.feedViewModel = groupParameters.vm
        AosUserProfileFeedActivity.startActivity(
            context = groupParameters.activity, extras =
            Bundle().apply {
                // hideLongPressTab is passed as a byte, 1 for true and 0 for false.
                putByte("hide_long_press_tab", (if (holder.groupParameters.vm.hideLongPressTab) 1 else 0).toByte())
            }
        )
    }

}
