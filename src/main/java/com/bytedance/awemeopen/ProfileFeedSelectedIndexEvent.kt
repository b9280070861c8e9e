/*
 * Carries the selected index in a profile feed for one sec uid and optional tab; toString prints
 * the fields under the name AosProfileFeedSelectedIndexEvent.
 */
package com.bytedance.awemeopen

data class ProfileFeedSelectedIndexEvent(
    val secUid: String,
    val profileType: ProfileListState.ProfileTab?,
    val selectedIndex: Int
) {
    override fun toString(): String {
        return buildString {
            append("AosProfileFeedSelectedIndexEvent(secUid=").append(secUid)
                .append(", profileType=").append(profileType).append(", selectedIndex=")
                .append(selectedIndex).append(")")
        }
    }
}
