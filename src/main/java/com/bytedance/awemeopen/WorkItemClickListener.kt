/*
 * Handles a debounced tap on a profile work item: it reports a history-mask click when the tapped
 * item is the one the profile was entered from, saves the list state so the feed can continue from
 * this item, and opens AosUserProfileFeedActivity. The view model is handed over through
 * RecyclerScrollHelper before the activity starts.
 */
package com.bytedance.awemeopen

import android.os.Bundle
import android.view.View
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedActivity
import com.bytedance.awemeopen.apps.framework.profile.works.UserProfileWorkViewHolder
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService

class WorkItemClickListener(
    @JvmField val holder: UserProfileWorkViewHolder,
    @JvmField val item: AwemeItem
) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        // Reported only when the tapped item's aid equals the view model's enterAid; the author
        // uid is passed in two argument slots.
        if (holder.groupParameters.vm.enterAid == item.aweme.aid) {
            AoServiceManager.get(IEventReportService::class.java)
                .reportHistoryMaskClick(
                    "homepage_hot",
                    holder.groupParameters.userIdProvider?.invoke() ?: "",
                    item.aweme.author?.uid.orEmpty(),
                    item.aweme.aid.orEmpty(),
                    item.aweme.author?.uid.orEmpty(),
                    null
                )
        }
        // Saves cursor, hasMore, initial data and the item's index for this user; stateData must
        // already hold a value, or the non-null assertion throws.
        ProfileListState.updateProfileState(
            holder.groupParameters.vm.userSecUid,
            ProfileListState.ProfileTab.ProfileTabFirstVariant,
            20,
            holder.groupParameters.vm.cursor,
            holder.groupParameters.vm.hasMore,
            holder.groupParameters.vm.stateData.value!!.initialData,
            item.index
        )
        // Set through a static field before startActivity so the new feed activity can read this
        // view model.
        RecyclerScrollHelper.feedViewModel = holder.groupParameters.vm
        AosUserProfileFeedActivity.startActivity(
            holder.groupParameters.activity,
            Bundle().apply {
                // The boolean is packed as a byte, 1 for true and 0 for false.
                putByte(
                    "hide_long_press_tab",
                    (if (holder.groupParameters.vm.hideLongPressTab) 1 else 0).toByte()
                )
            }
        )
    }
}
