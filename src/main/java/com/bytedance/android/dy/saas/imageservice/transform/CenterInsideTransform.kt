/*
 * Fits a bitmap inside the view held in ImageOptions. When the target size is strictly smaller
 * than the view on both axes, the bitmap is scaled to that size and drawn centred on a view-sized
 * bitmap taken from Glide's pool. Other bitmaps are passed to TransformationUtils.fitCenter. Until
 * the view has a measured size, the bitmap passes through unchanged and an ImageView's own scale
 * type places it. equals, hashCode and the disk cache key depend only on targetWidth and
 * targetHeight.
 */
package com.bytedance.android.dy.saas.imageservice.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.widget.ImageView
import com.bytedance.android.dy.saas.imageservice.ImageOptions
import java.security.MessageDigest
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

/**
 * 等同 glide.asDrawable().centerInside()
 */
class CenterInsideTransform(private val options: ImageOptions) : BitmapTransformation() {
    private val ID = "com.bytedance.android.dy.saas.imageservice.transform.CenterInsideTransform"
    private val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)

    override fun equals(other: Any?): Boolean {
        return other is CenterInsideTransform &&
            other.options.targetWidth == options.targetWidth &&
            other.options.targetHeight == options.targetHeight
    }

    /**
     * Every instance has the same hash, because only the ID is hashed. equals then tells instances
     * apart by target size.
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

        // The canvas size comes from the view's current measured size, not from Glide's outWidth
        // and outHeight.
        val targetWidth = options.targetView.width
        val targetHeight = options.targetView.height

        // A width or height of zero means the view has no size yet, so there is no canvas size to
        // centre on.
        if (targetHeight == 0 || targetWidth == 0) {
            if (options.targetView is ImageView) {
                val imageView = options.targetView as ImageView
                // The scale type change is posted to the view's message queue, so it runs on the
                // UI thread instead of the thread running this transform.
                imageView.post { imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE }
            }
            // The bitmap is returned as given, and the ImageView's CENTER_INSIDE scale type places
            // it when it is drawn.
            return toTransform
        }

        // A target width or height of zero falls back to the output size Glide requests.
        val newWidth = if (options.targetWidth == 0) outWidth else options.targetWidth
        val newHeight = if (options.targetHeight == 0) outHeight else options.targetHeight

        // The bitmap is drawn centred on a view-sized bitmap only when it is strictly smaller than
        // the view on both axes. If either side is equal or larger, the bitmap goes to TransformationUtils.fitCenter.
        val smallScale =
            newHeight < targetHeight && newWidth < targetWidth

        if (!smallScale) {
            //当给出宽高需要缩放 或者 图片超过当前宽高时执行FitCenterTrans
            return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
        }

        //进入else很明显需要新尺寸小于imageView尺寸,既然小了就要对bitmap进行缩放
        val bitmap = pool.get(
            targetWidth, targetHeight, toTransform.config
        )

        //这里传进来的 newWidth newHeight 是重组后的新尺寸
        //对bitmap重新缩放消耗resizeBitmap

        //需要利用 newWidth newHeight创建新bitmap，利用分辨率的变化，来实现 center_inside 内容缩放模式
        val resizeBitmap = Bitmap.createScaledBitmap(toTransform, newWidth, newHeight, true)
        //将小bitmap渲染到原尺寸大小的bitmap上

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        //计算完放中央,创建矩形,作用于缩放bitmap

        val bitmapLeft: Int = (targetWidth / 2 - newWidth / 2)
        // Worked example: a 300x300 view with a 100x80 target gives left 100, top 110, right 200,
        // bottom 190, so the image sits in the middle. Each half is an integer division.
        val bitmapTop: Int = (targetHeight / 2 - newHeight / 2)
        val bitmapRight: Int = (targetWidth / 2 + newWidth / 2)
        val bitmapBottom: Int = (targetHeight / 2 + newHeight / 2)
        // The destination rectangle on the view-sized bitmap, into which the resized image is
        // drawn.
        val newStaticBitmapLine = Rect(
            bitmapLeft, bitmapTop, bitmapRight, bitmapBottom
        )

        // Drawing goes onto the pool bitmap, so the pixels outside the centred rectangle keep
        // whatever that bitmap already holds.
        val canvas = Canvas(bitmap)
        // The whole resized bitmap is the source rectangle, and drawBitmap scales it to fit the
        // destination rectangle when the two differ.
        canvas.drawBitmap(
            resizeBitmap, Rect(
                0, 0, newWidth, newHeight
            ), newStaticBitmapLine, paint
        )

        //回收资源
        if (resizeBitmap !== toTransform) resizeBitmap.recycle()
        // resizeBitmap is no longer needed, so only the view-sized bitmap is returned.
        return bitmap
    }

    /**
     * The key is the ID followed by the target size as text, such as "100x80". The view's size is
     * not part of the key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update("${options.targetWidth}x${options.targetHeight}".toByteArray(Key.CHARSET))
    }
}
