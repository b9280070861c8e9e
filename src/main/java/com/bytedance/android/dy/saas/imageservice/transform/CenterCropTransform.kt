package com.bytedance.android.dy.saas.imageservice.transform

import android.graphics.Bitmap
import com.bytedance.android.dy.saas.imageservice.ImageOptions
import java.security.MessageDigest
import p1.b_2
import s1.c
import y1.f
import y1.n_2
import y1.u_2

/**
 * 等同 glide.asDrawable().centerCrop()
 */
class CenterCropTransform(private val options: ImageOptions) : f() {
    private val ID = "com.bytedance.awemeopen.infra.plugs.glide.transform.centerCrop"
    private val ID_BYTES: ByteArray = ID.toByteArray(b_2.a)

    override fun equals(other: Any?): Boolean {
        return other is n_2
    }

    override fun hashCode(): Int {
        return this.ID.hashCode()
    }

    override fun transform(
        pool: c,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Pre-scaling happens only when both target sizes are positive. A zero or negative width
        // or height leaves the bitmap as given. Scaling ignores aspect ratio, so 400x300 with a
        // 100x100 target becomes 100x100 before u_2.b.
        val sizeChanged = options.targetWidth > 0 && options.targetHeight > 0
        return u_2.b(
            pool,
            if (sizeChanged) Bitmap.createScaledBitmap(
                toTransform,
                options.targetWidth,
                options.targetHeight,
                true
            ) else toTransform,
            outWidth,
            outHeight
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
