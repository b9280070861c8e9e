/*
 * Carries a video's mute flag and its description, which Gson reads from is_mute and mute_desc.
 * Both fields are private with no getters, and equals, hashCode and toString all use exactly these
 * two fields.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

import java.util.Objects

class VideoMuteInfo {
    /**
     * 是否已静音
     */
    @SerializedName("is_mute")
    private var mute: Boolean = false

    /**
     * 静音提示
     */
    @SerializedName("mute_desc")
    private var muteDesc: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMuteInfo) return false
        return mute == other.mute && muteDesc == other.muteDesc
    }

    override fun hashCode(): Int {
        return Objects.hash(mute, muteDesc)
    }

    override fun toString(): String {
        return "VideoMuteInfo{isMute=$mute, muteDesc='$muteDesc'}"
    }
}
