/*
 * Holds the settings a profile page component needs and carries them across a Parcel. The write
 * method and the Parcel constructor must use the same field order, so a new field has to be added
 * at the same position in both. CREATOR rebuilds instances through that constructor.
 */
package com.bytedance.awemeopen.export.api.pageconfig.profile

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.pageconfig.feedhome.ProfileFollowExtra

/**
 * 个人页组件所需要的配置
 */
@Keep
class ProfilePageConfig() : Parcelable {
  /**
   * 详见[ProfileFollowExtra]
   */
  var profileFollowExtra: ProfileFollowExtra? = null

  /**
   * 详见{@link Profile#getSecUid()}
   */
  var secUid: String? = null

  /**
   * 详见{@link Profile#getAid()}
   */
  var aid: String? = null

  /**
   * 直播类型的个人页
   */
  var isLive: Boolean? = null

  /**
   * 是否隐藏长按视频的弹层, 默认false
   */
  var hideLongPressTab: Boolean = false

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(profileFollowExtra, flags)
    parcel.writeString(secUid)
    parcel.writeString(aid)
    // writeValue keeps a null isLive distinct from false, and the readValue cast in the
    // constructor gives null back for it.
    parcel.writeValue(isLive)
    // A boolean is stored as one byte, and on reading any non-zero byte counts as true.
    parcel.writeByte(if (hideLongPressTab) 1.toByte() else 0.toByte())
  }

  override fun describeContents(): Int {
    return 0
  }

  constructor(parcel: Parcel) : this() {
    profileFollowExtra = parcel.readParcelable(ProfileFollowExtra::class.java.classLoader)
    secUid = parcel.readString()
    aid = parcel.readString()
    isLive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    hideLongPressTab = parcel.readByte() != 0.toByte()
  }

  companion object CREATOR : Parcelable.Creator<ProfilePageConfig> {
    override fun createFromParcel(parcel: Parcel): ProfilePageConfig {
      return ProfilePageConfig(parcel)
    }

    override fun newArray(size: Int): Array<ProfilePageConfig?> {
      return arrayOfNulls(size)
    }
  }
}
