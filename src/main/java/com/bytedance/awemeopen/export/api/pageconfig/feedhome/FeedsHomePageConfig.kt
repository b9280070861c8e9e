/*
 * Carries the settings for the feed home page and lets them pass through a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so adding or moving a
 * field means changing both together. extraEventParams crosses the Parcel as JSON text and is
 * parsed back into a new JSONObject.
 */
package com.bytedance.awemeopen.export.api.pageconfig.feedhome

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.json.JSONObject

@Keep
class FeedsHomePageConfig() : Parcelable {
    var fullScreen = true
    /**
     * Defaults to 34 density-independent pixels, converted with the system display density and
     * truncated. For example, a density of 2.75 gives 93.5, which becomes 93 px.
     */
    var bottomMarginPxIfNotFullScreen: Int =
        (34 * Resources.getSystem().displayMetrics.density).toInt()
    var showBackButton: Boolean = true

    var extraEventParams = JSONObject()

    /**
     * 从某个入库进入（用于埋点）
     */
    var enterAid: String? = null

    /**
     * 忽略外部的页面状态控制（即:返回前台时不会自动播放视频）
     */
    var ignorePageStatusControl: Boolean = false

    var liveRoomId: String? = null
    var feedFollowExtra: FeedFollowExtra? = null
    var profileFollowExtra: ProfileFollowExtra? = null
    /**
     * 是否需要隐藏右边栏目（长按出来的倍速与评论）
     * */
    var hideLongPressTab: Boolean = false

    constructor(parcel: Parcel) : this() {
        // Booleans travel as a single byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        fullScreen = parcel.readByte() != 0.toByte()
        bottomMarginPxIfNotFullScreen = parcel.readInt()
        enterAid = parcel.readString()
        showBackButton = parcel.readByte() != 0.toByte()
        ignorePageStatusControl = parcel.readByte() != 0.toByte()
        val extraEventParamString = parcel.readString() ?: ""
        extraEventParams = JSONObject(extraEventParamString)
        liveRoomId = parcel.readString()
        // The nested extras go through writeParcelable and readParcelable, so null stays null and
        // a present value is rebuilt through its own CREATOR.
        feedFollowExtra = parcel.readParcelable(FeedFollowExtra::class.java.classLoader)
        profileFollowExtra = parcel.readParcelable(ProfileFollowExtra::class.java.classLoader)
        hideLongPressTab = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (fullScreen) 1 else 0)
        parcel.writeInt(bottomMarginPxIfNotFullScreen)
        parcel.writeString(enterAid)
        parcel.writeByte(if (showBackButton) 1 else 0)
        parcel.writeByte(if (ignorePageStatusControl) 1 else 0)
        parcel.writeString(extraEventParams.toString())
        parcel.writeString(liveRoomId)
        parcel.writeParcelable(this.feedFollowExtra, flags)
        parcel.writeParcelable(this.profileFollowExtra, flags)
        parcel.writeByte(if (hideLongPressTab) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedsHomePageConfig> {
        override fun createFromParcel(parcel: Parcel): FeedsHomePageConfig {
            return FeedsHomePageConfig(parcel)
        }

        override fun newArray(size: Int): Array<FeedsHomePageConfig?> {
            return arrayOfNulls(size)
        }
    }
}
