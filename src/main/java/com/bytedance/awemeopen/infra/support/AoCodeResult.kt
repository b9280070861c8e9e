/*
 * Holds either a plain value or a Failure carrying an int code, and lets callers branch with
 * chained callbacks. Both methods return this, so onSuccess(...).onFailure(...) runs exactly one
 * of the two blocks.
 */
package com.bytedance.awemeopen.infra.support

class AoCodeResult<T>(
  @Suppress("UNUSED_PARAMETER") @PublishedApi internal val value: Any?
) {

  companion object {
    @JvmField
    val factory = Factory()
  }

  /**
   * Lazy in NONE mode has no locking. It is computed once from the immutable value.
   */
  @PublishedApi
  internal val isSuccess: Boolean by lazy(LazyThreadSafetyMode.NONE) { value !is Failure }

  private val isFail: Boolean by lazy(LazyThreadSafetyMode.NONE) { value is Failure }

  inline fun onSuccess(action: (value: T) -> Unit): AoCodeResult<T> {
    if (isSuccess) {
      // The cast to T is unchecked; the stored value is not type-tested.
      action(value as T)
    }
    return this
  }

  inline fun onFailure(action: (code: Int) -> Unit): AoCodeResult<T> {
    if (value is Failure) {
      action(value.code)
    }
    return this
  }

  class Factory {
    fun <T> createFailure(code: Int): AoCodeResult<T> {
      return AoCodeResult(Failure(code))
    }
  }

  @PublishedApi
  internal class Failure(val code: Int) {
    override fun equals(other: Any?): Boolean {
      return other is Failure && code == other.code
    }

    override fun hashCode(): Int {
      return code.hashCode()
    }

    override fun toString(): String {
      return "Failure($code)"
    }
  }
}
