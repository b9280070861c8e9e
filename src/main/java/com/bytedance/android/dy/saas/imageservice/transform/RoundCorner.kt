/*
 * Rounds the corners of a bitmap by filling a rounded rectangle of the same size with the source
 * bitmap through a shader. The result bitmap comes from Glide's pool. radius alone decides equals,
 * hashCode and the disk cache key, and Glide's requested output size is ignored.
 */
package com.bytedance.android.dy.saas.imageservice.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import java.nio.charset.Charset
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class RoundCorner(val radius: Int) : BitmapTransformation() {

    private val ID = "com.bytedance.android.dy.saas.RoundCorner"
    private val ID_BYTES: ByteArray = ID.toByteArray(Charset.forName("UTF-8"))

    override fun equals(other: Any?): Boolean {
        if (other !is RoundCorner) {
            return false
        }
        return radius == other.radius
    }

    override fun hashCode(): Int {
        // The radius is added three times to the ID hash, so a radius of 8 adds 24.
        return ID.hashCode() + radius * 3
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // The bitmap is always ARGB_8888 so that the area cut from the corners can stay
        // transparent, whatever config the source has.
        val result = pool.get(
            toTransform.width,
            toTransform.height,
            Bitmap.Config.ARGB_8888
        )

        Canvas(result).apply {
            // The rectangle covers the whole bitmap, and radius is both the x and the y corner
            // radius. A radius of 0 copies the image with square corners.
            drawRoundRect(
                RectF(
                    0f,
                    0f,
                    toTransform.width.toFloat(),
                    toTransform.height.toFloat()
                ),
                radius.toFloat(),
                radius.toFloat(),
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // The shader maps source pixels one to one onto the same-sized result, so the
                    // CLAMP edge mode never has to extend past the source.
                    shader = BitmapShader(
                        toTransform,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                }
            )
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The radius is written as decimal text after the ID, such as "8".
        messageDigest.update(radius.toString().toByteArray(Charset.forName("UTF-8")))
    }
}
