/*
 * Stretches a bitmap to exactly targetWidth x targetHeight from ImageOptions. The aspect ratio and
 * Glide's requested output size are both ignored. equals, hashCode and the disk cache key all
 * derive from the target size.
 */
package com.bytedance.android.dy.saas.imageservice.transform

import android.graphics.Bitmap
import com.bytedance.android.dy.saas.imageservice.ImageOptions
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class Resize(val options: ImageOptions) : BitmapTransformation() {

    private val ID = "com.bytedance.android.dy.saas.Resize"
    private val ID_BYTES: ByteArray = ID.toByteArray(Charset.forName("UTF-8"))

    override fun equals(other: Any?): Boolean {
        if (other !is Resize) {
            return false
        }
        return options.targetWidth == other.options.targetWidth
                && options.targetHeight == other.options.targetHeight
    }

    override fun hashCode(): Int {
        // Integer arithmetic. For 90x60 the result is ID.hashCode() + 90 + 120/3 + 5400/3, which
        // is ID.hashCode() + 1930.
        return ID.hashCode() + options.targetWidth + 2 * options.targetHeight / 3 + options.targetWidth * options.targetHeight / 3
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A zero on either axis means no resize, and the input bitmap is returned untouched.
        if (options.targetWidth == 0 || options.targetHeight == 0) {
            return toTransform
        }
        // When the bitmap already has the target size, the same object is returned and no copy is
        // made.
        if (toTransform.width == options.targetWidth && toTransform.height == options.targetHeight) {
            return toTransform
        }

        // The true argument turns on bilinear filtering while scaling.
        return Bitmap.createScaledBitmap(toTransform, options.targetWidth, options.targetHeight, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Both sizes are written as two 4-byte big-endian ints, so the two sizes add 8 bytes to
        // the key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(options.targetWidth).putInt(options.targetHeight).array())
    }
}
