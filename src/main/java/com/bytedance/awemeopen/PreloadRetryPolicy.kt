/*
 * Intercepts preload data after too many retries.
 */
package com.bytedance.awemeopen

class PreloadRetryPolicy<T : PreloadData<T>> : PreloadChecker<T> {
    override fun filter(data: T): InterceptResult {
        // E.g. 3 retries is intercepted with a message; 2 passes with an empty one.
        if (data.getRetryTimes() > 2) {
            return InterceptResult(
                true,
                "PreloadModel alreadyTouchMaxFailedRetryTimes 2! been discard!"
            )
        } else {
            return InterceptResult(false, "")
        }
    }
}
