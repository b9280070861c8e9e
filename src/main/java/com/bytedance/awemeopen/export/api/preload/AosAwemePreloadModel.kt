/*
 * Represents one item to preload, keyed by aid, with a mutable priority, an atomic retry counter
 * and a next link for chaining items.
 */
package com.bytedance.awemeopen.export.api.preload

import androidx.annotation.Keep

import com.bytedance.awemeopen.PreloadData

import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

@Keep
data class AosAwemePreloadModel(private val aid: String, private var priority: Int = 0)
  : PreloadData<AosAwemePreloadModel> {

  override var next: AosAwemePreloadModel? = null
  private val failedRetryTimes = AtomicInteger(0)

  override fun getPriority() = priority
  fun setPriority(priority: Int) {
    this.priority = priority
  }

  override fun getRetryTimes() = failedRetryTimes.get()
  fun setRetryTimes(times: Int) = failedRetryTimes.set(times)

  /**
   * Equality and hashCode use only aid, so items that differ in priority, retries or next still
   * match. These replace the data class versions.
   */
  override fun equals(other: Any?) = when {
    this === other -> true
    other == null -> false
    other !is AosAwemePreloadModel -> false
    else -> aid == other.aid
  }

  override fun hashCode() = Objects.hashCode(aid)
  override fun id() = aid

  override fun toString() =
    "aid : $aid priority : $priority"
}
