package com.bytedance.awemeopen.apps.framework.feed.mix

import com.bytedance.awemeopen.AutoPlayPolicy

class DefaultAutoPlayPolicy : AutoPlayPolicy {
  /**
   * Exposed as a plain field to Java callers.
   */
  @JvmField
  var enabled = true

  override fun isEnabled(): Boolean = enabled

  override fun setEnabled(enable: Boolean) {
    enabled = enable
  }

  override fun canAutoPlay(): Boolean = true

  /**
   * No limit on consecutive auto-plays.
   */
  override fun maxAutoPlayCount(): Int = Int.MAX_VALUE

  override fun playNextOnComplete(): Boolean = true

  /**
   * Delay in milliseconds: 6 seconds.
   */
  override fun autoPlayDelay(): Long = 6000L
}
