/*
 * Holds an immutable follow state for a profile. Its toString prints the name
 * AosUserProfileFollowModel, not the class's own name.
 */
package com.bytedance.awemeopen

data class UserProfileFollowModel(
    val secUid : String,
    val followStatus : Int,
    val isSecret: Boolean,
) {
    override fun toString(): String =
        "AosUserProfileFollowModel(secUid=$secUid, followStatus=$followStatus, isSecret=$isSecret)"
}
