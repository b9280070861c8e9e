/*
 * Holds the options for the feed page component and carries them across a Parcel. Field defaults
 * apply when the no-argument constructor runs. The Parcel constructor first runs it, then
 * overwrites every field in exactly the order the write method wrote them, so both methods must
 * change together.
 */
package com.bytedance.awemeopen.export.api.pageconfig.recfeed

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedFollowExtra

/**
 * Feed页PageConfig
 */
@Keep
class FeedPageConfig() : Parcelable {
  /**
   * 默认为true,即视频播放组件需要占满整个屏幕
   * 如果设置为false,则需要更新 [bottomMarginPxIfNotFullScreen]
   */
  var fullScreen = true

  /**
   * 如果未占满屏幕,需要设置视频播放器底部预留显示宿主App部分布局的高度,单位为像素
   */
  var bottomMarginPxIfNotFullScreen = (34 * Resources.getSystem().displayMetrics.density).toInt()

  /**
   * 进入Feed页时所在的视频Aweme id
   */
  var enterAid: String? = null

  /**
   * 是否展示返回按钮
   */
  var showBackButton = true

  /**
   * 是否忽略pageScrollStatus的控制,为true时交由宿主自己控制
   */
  var ignorePageStatusControl: Boolean = false

  /**
   * 正在直播的 roomId
   */
  var liveRoomId: String? = null

  /**
   * 关注态的相关信息详见{@link FeedFollowExtra}
   */
  var feedFollowExtra: FeedFollowExtra? = null

  /**
   * 是否隐藏长按视频弹层, 默认false
   */
  var hideLongPressTab: Boolean = false

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeByte(if (fullScreen) 1 else 0)
    // The margin is written as pixels that were already computed. The receiver keeps the sender's
    // value rather than recomputing 34 times its own density: for example, 34 at density 3.0 gives
    // 102.
    parcel.writeInt(bottomMarginPxIfNotFullScreen)
    parcel.writeString(enterAid)
    parcel.writeByte(if (showBackButton) 1 else 0)
    parcel.writeByte(if (ignorePageStatusControl) 1 else 0)
    parcel.writeString(liveRoomId)
    // feedFollowExtra may be null, and writeParcelable and readParcelable carry a null through.
    parcel.writeParcelable(feedFollowExtra, flags)
    parcel.writeByte(if (hideLongPressTab) 1.toByte() else 0.toByte())
  }

  override fun describeContents(): Int {
    return 0
  }

  constructor(parcel: Parcel) : this() {
    // Each boolean is read back as true for any non-zero byte.
    fullScreen = parcel.readByte() != 0.toByte()
    bottomMarginPxIfNotFullScreen = parcel.readInt()
    enterAid = parcel.readString()
    showBackButton = parcel.readByte() != 0.toByte()
    ignorePageStatusControl = parcel.readByte() != 0.toByte()
    liveRoomId = parcel.readString()
    feedFollowExtra = parcel.readParcelable(FeedFollowExtra::class.java.classLoader)
    hideLongPressTab = parcel.readByte() != 0.toByte()
  }

  companion object CREATOR : Parcelable.Creator<FeedPageConfig> {
    override fun createFromParcel(parcel: Parcel): FeedPageConfig {
      return FeedPageConfig(parcel)
    }

    override fun newArray(size: Int): Array<FeedPageConfig?> {
      return arrayOfNulls(size)
    }
  }
}
