/*
 * Crops a bitmap to a centred square and draws it as a circle onto a new bitmap, with an optional
 * ring in borderColor drawn over its edge. The cache identity in equals, hashCode and the disk key
 * comes from borderWidth and borderColor. Glide's requested output size is not used.
 */
package com.bytedance.android.dy.saas.imageservice.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class Round(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {
    private val ID = "com.bytedance.android.dy.saas.Round"
    private val ID_BYTES: ByteArray = ID.toByteArray(Charset.forName("UTF-8"))

    override fun equals(other: Any?): Boolean {
        return other is Round && other.borderWidth == borderWidth && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        // The ID hash, the border width and the border color are combined with the usual
        // multiplier of 31.
        return 31 * (31 * ID.hashCode() + borderWidth) + borderColor
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // Worked example: a 400x300 input gives size 300, an x of 50 and a y of 0, so the middle
        // 300x300 region is kept.
        val size = Math.min(width, height)

        val x = (width - size) / 2
        val y = (height - size) / 2

        // For a square input, this call can return toTransform itself, so squared is recycled only
        // when it is a different object.
        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)

        // The result is a new bitmap with the input's config and is not taken from the pool.
        val result = Bitmap.createBitmap(size, size, toTransform.config)

        Canvas(result).apply {
            // The circle has a radius of half the size minus borderWidth. The shader fills it from
            // the square crop at matching coordinates.
            drawCircle(
                size / 2f,
                size / 2f,
                (size / 2f - borderWidth),
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    shader = BitmapShader(
                        squared,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                }
            )
            // A stroke is centred on its path. With size 300 and a border of 10, the ring sits on
            // radius 140 and covers 135 to 145, overlapping the image's outer 5 pixels.
            if (borderWidth > 0) {
                drawCircle(
                    size / 2f,
                    size / 2f,
                    (size / 2f - borderWidth),
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = borderColor
                        strokeWidth = borderWidth.toFloat()
                        style = Paint.Style.STROKE
                    }
                )
            }
        }
        if (squared !== toTransform) squared.recycle()
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The border width and the color are written as 8 bytes after the ID.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array())
    }

}
