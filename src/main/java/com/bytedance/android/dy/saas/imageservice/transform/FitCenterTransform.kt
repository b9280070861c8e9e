/*
 * Scales a bitmap to the target size from ImageOptions, when one is set, and then fits it within
 * the output size Glide requests. equals and the disk cache key tell instances apart by
 * targetWidth and targetHeight, while hashCode uses only the fixed ID.
 */
package com.bytedance.android.dy.saas.imageservice.transform

import android.graphics.Bitmap
import com.bytedance.android.dy.saas.imageservice.ImageOptions
import java.security.MessageDigest
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

/**
 * 等同 glide.asDrawable().fitCenter()
 */
class FitCenterTransform(private val options: ImageOptions) : BitmapTransformation() {

    /**
     * The ID bytes are encoded once per instance and used only in the disk cache key.
     */
    private val ID = "com.bytedance.awemeopen.infra.plugs.glide.transform.FitCenter"
    private val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)

    override fun equals(other: Any?): Boolean {
        return other is FitCenterTransform &&
            other.options.targetWidth == options.targetWidth &&
            other.options.targetHeight == options.targetHeight
    }

    /**
     * Every instance gets the same hash, and equals separates instances by target size.
     */
    override fun hashCode(): Int {
        return this.ID.hashCode()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // Both target sizes must be positive to pre-scale; otherwise TransformationUtils.fitCenter receives the bitmap as
        // given. Pre-scaling stretches to exactly targetWidth x targetHeight, so 400x300 with a
        // 200x200 target becomes 200x200 first.
        val sizeChanged = options.targetWidth > 0 && options.targetHeight > 0

        // fitCenter keeps the aspect ratio while shrinking or growing the bitmap to fit inside
        // outWidth x outHeight, so a pre-scaled 200x200 bitmap with a 100x50 output becomes 50x50.
        return TransformationUtils.fitCenter(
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

    /**
     * The key is the ID followed by the size as text, such as "200x200".
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update("${options.targetWidth}x${options.targetHeight}".toByteArray(Key.CHARSET))
    }
}
