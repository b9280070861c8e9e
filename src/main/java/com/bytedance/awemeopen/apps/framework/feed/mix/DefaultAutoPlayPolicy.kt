/*
 * Auto-play policy where only the allowed flag changes, through setAutoPlayEnabled; the other
 * answers are fixed: enabled, unlimited plays, visible switch, 6000 ms live-room stay.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import com.bytedance.awemeopen.AutoPlayPolicy

class DefaultAutoPlayPolicy : AutoPlayPolicy {
  @JvmField
  var enabled = true

  override fun isAutoPlayAllowed(): Boolean = enabled

  override fun setAutoPlayEnabled(enable: Boolean) {
    enabled = enable
  }

  override fun isAutoPlayEnabled(): Boolean = true

  override fun maxAutoPlayCount(): Int = Int.MAX_VALUE

  override fun isSwitchVisible(): Boolean = true

  override fun liveRoomStayTime(): Long = 6000L
}
