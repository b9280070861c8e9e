package com.bytedance.awemeopen

/**
 * Data class representing the result of interception.
 *
 * @param intercepted Indicates if the operation was intercepted.
 * @param failReason The reason for failure if [intercepted] is true.
 */
data class InterceptResult(val intercepted: Boolean, val failReason: String)
