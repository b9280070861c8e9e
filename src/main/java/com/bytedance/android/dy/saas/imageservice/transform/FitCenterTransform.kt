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
 * 等同 glide.asDrawable().fitCenter()
 */
class FitCenterTransform(private val options: ImageOptions) : f() {

    private val ID = "com.bytedance.awemeopen.infra.plugs.glide.transform.FitCenter"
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

        // Both target sizes must be positive to pre-scale; otherwise u_2.c receives the bitmap as
        // given. Pre-scaling stretches to exactly targetWidth x targetHeight, so 400x300 with a
        // 200x200 target becomes 200x200 first.
        val sizeChanged = options.targetWidth > 0 && options.targetHeight > 0

        return u_2.c(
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
