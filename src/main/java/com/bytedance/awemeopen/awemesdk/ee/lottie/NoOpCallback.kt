/*
 * Ignores both outcomes of an image load; used for fallback images.
 */
package com.bytedance.awemeopen.awemesdk.ee.lottie

import com.bytedance.awemeopen.AoImageCallback

class NoOpCallback:
    AoImageCallback {
    override fun onFail(e: Exception) {
    }

    override fun onSuccess() {
    }

}
