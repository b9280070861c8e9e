/*
 * Draws a view with rounded content corners and a border that fades toward the outer edge. bind
 * copies the radii, padding and stroke colour from AttributeSetData, puts the view on a software
 * layer and sets its padding. updateSize then rebuilds every path from the current size, so it
 * must run after bind and after each size change. At draw time, saveLayer must come before the
 * view's content and drawContent after it. drawContent erases the corner wedges with DST_OUT,
 * restores, then clips to the padding frame and strokes the border rings.
 */
package shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import attribute.AttributeSetData
import kotlin.math.min

class RoundedCornerHelper {
    var attributes: AttributeSetData = AttributeSetData()
    /**
     * Half of strokeWidth; rectangles are inset by it so a stroke centred on their edges stays
     * inside the view.
     */
    var halfStroke: Float = 0f
    var halfHeight: Float = 0f // 内容高度的一半
    /**
     * Largest of the four paddings. It sets the ring count and divides each ring's alpha, so with
     * all-zero padding the single ring's alpha becomes 0/0, which toInt turns into 0.
     */
    var maxRadius: Float = 0f

    /**
     * When this uniform radius is positive, updateSize applies it to all four corners in place of
     * the per-corner radii.
     */
    var cornerRadius: Float = 0f
    var topLeftRadius: Float = 0f
    var bottomLeftRadius: Float = 0f
    var topRightRadius: Float = 0f
    var bottomRightRadius: Float = 0f

    var paddingLeft: Float = 0f
    var paddingRight: Float = 0f
    var paddingTop: Float = 0f
    var paddingBottom: Float = 0f

    /**
     * Oval bounds for the corner arcs, overwritten for each corner.
     */
    val tmpRect = RectF()

    val backgroundColor = Color.WHITE
    val paint = Paint()
    val strokeWidth = 1.0F
    /**
     * Padding frame used as the clip for the border rings; the outer rectangle goes clockwise and
     * the rounded inner rectangle counter-clockwise.
     */
    val clipPath = Path()

    /**
     * 圆角边框
     */
    val outerRect = RectF()
    val innerRect = RectF()
    val scratchRect = RectF()
    /**
     * One rounded rectangle per inset from maxRadius down to 0, paired by index with strokeAlphas.
     */
    val strokePaths = mutableListOf<Path>()
    /**
     * Eight values, an x and y radius per corner, in addRoundRect's order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    var cornerRadii = FloatArray(0)

    /**
     * 描边颜色
     */
    var strokeColor: Int = Color.GRAY
    /**
     * Scales the ring alphas; it is replaced by the stroke colour's own alpha fraction whenever
     * that colour is not fully opaque.
     */
    var alphaFactor: Float = 0f //  透明度
    val strokeAlphas = mutableListOf<Int>()

    /**
     * Corner wedges to erase, rebuilt by each updateSize call; only corners with a positive radius
     * are included.
     */
    val clipPaths = mutableListOf<Path>()
    val topLeftPath = Path()
    val bottomLeftPath = Path()
    val topRightPath = Path()
    val bottomRightPath = Path()

    var view: View? = null

    var width: Int = 0
    var height: Int = 0

    /**
     * Called before the view draws its content, so that content lands in the offscreen layer that
     * drawContent punches holes in and then restores.
     */
    fun saveLayer(canvas: Canvas) {
        // 保存当前画布状态
        canvas.save()
        // 创建一个透明的图层, 把后续的绘制都在这个图层上
        canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
    }

    fun drawContent(canvas: Canvas) {
        // 擦除圆角外的区域
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0F
        // With an opaque paint, DST_OUT clears the layer pixels under each wedge, so the corners
        // turn transparent instead of being painted white.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        for (toPath in clipPaths) {
            canvas.drawPath(toPath, paint)
        }

        // 恢复图层
        canvas.restore()

        // 裁剪弧形
        paint.xfermode = null
        // Clipping after the restore keeps the border rings inside the padding frame and off the
        // rounded content.
        canvas.clipPath(clipPath)

        // 绘制边框
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        for (i in strokePaths.indices) {
            // strokeAlphas is filled in the same loop as strokePaths, so the indices match; before
            // the first updateSize both lists are empty and nothing is stroked.
            paint.alpha = strokeAlphas[i]
            canvas.drawPath(strokePaths[i], paint)
        }
    }

    fun bind(view: View?, attributeSetData: AttributeSetData) {
        this.attributes = attributeSetData
        this.view = view

        // Switches the view to software rendering for the layer and xfermode drawing.
        view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        strokeColor = attributeSetData.strokeColor
        alphaFactor = attributeSetData.alphaFactor

        // 描边颜色的透明度
        val opaqueAlpha = Color.alpha(strokeColor)
        // A translucent stroke colour, for example alpha 128, sets alphaFactor to 128/255, about
        // 0.5, and overrides the configured factor.
        if (opaqueAlpha != 255) {
            alphaFactor = opaqueAlpha / 255f
        }

        cornerRadius = attributeSetData.cornerRadius
        topLeftRadius = attributeSetData.topLeftRadius
        bottomLeftRadius = attributeSetData.bottomLeftRadius
        topRightRadius = attributeSetData.topRightRadius
        bottomRightRadius = attributeSetData.bottomRightRadius

        paddingLeft = attributeSetData.paddingLeft
        paddingTop = attributeSetData.paddingTop
        paddingRight = attributeSetData.paddingRight
        paddingBottom = attributeSetData.paddingBottom

        paint.color = backgroundColor
        paint.isAntiAlias = true
        paint.strokeWidth = 0F
        paint.style = Paint.Style.FILL

        // The padding equals the frame width, so the view's content sits inside the rounded area.
        this.view?.setPadding(
            paddingLeft.toInt(),
            paddingTop.toInt(),
            paddingRight.toInt(),
            paddingBottom.toInt()
        )
    }

    /**
     * Recomputes all geometry for a view of the given width and height from the fields set by
     * bind, allocating a new Path per ring on every call.
     */
    fun updateSize(width: Int, height: Int) {
        this.width = width
        this.height = height

        // 设置 halfStroke
        halfStroke = strokeWidth / 2F

        // 描边颜色的透明度
        val opaqueAlpha = Color.alpha(strokeColor)
        // Repeated here so a strokeColor set after bind still changes the ring alphas.
        if (opaqueAlpha != 255) {
            alphaFactor = opaqueAlpha / 255f
        }

        view?.setPadding(
            paddingLeft.toInt(),
            paddingTop.toInt(),
            paddingRight.toInt(),
            paddingBottom.toInt()
        )

        // 设置 radius

        maxRadius = listOf(paddingLeft, paddingRight, paddingTop, paddingBottom).maxOrNull() ?: 0F

        // 算出最大圆角上限
        halfHeight = (this.height - paddingTop - paddingBottom) / 2F

        // Effective radii are worked out in locals so the configured values stay intact.
        var cornerRadius = this.cornerRadius
        var topLeftRadius = this.topLeftRadius
        var bottomLeftRadius = this.bottomLeftRadius
        var topRightRadius = this.topRightRadius
        var bottomRightRadius = this.bottomRightRadius

        // Radii are capped at half the content height. For example, height 100 with top and bottom
        // padding 10 gives a cap of 40, so a radius of 60 becomes 40. Without a positive content
        // height no cap applies.
        if (halfHeight > 0F) {
            cornerRadius = min(cornerRadius, halfHeight)

            if (cornerRadius > 0F) {
                topLeftRadius = cornerRadius
                bottomLeftRadius = cornerRadius
                topRightRadius = cornerRadius
                bottomRightRadius = cornerRadius
            } else {
                topLeftRadius = min(topLeftRadius, halfHeight)
                bottomLeftRadius = min(bottomLeftRadius, halfHeight)
                topRightRadius = min(topRightRadius, halfHeight)
                bottomRightRadius = min(bottomRightRadius, halfHeight)
            }
        } else if (cornerRadius > 0F) {
            topLeftRadius = cornerRadius
            bottomLeftRadius = cornerRadius
            topRightRadius = cornerRadius
            bottomRightRadius = cornerRadius
        }

        // 设置圆弧
        clipPaths.clear()
        tmpRect.setEmpty()

        // 左上边圆角
        if (topLeftRadius > 0) {
            topLeftPath.reset()
            topLeftPath.moveTo(paddingLeft, paddingTop)
            tmpRect.set(
                paddingLeft,
                paddingTop,
                topLeftRadius * 2F + paddingLeft,
                topLeftRadius * 2F + paddingTop
            )
            // The wedge runs from the padding corner to the arc's top point at 270° and sweeps
            // back to its left point; filling closes it to the corner. With padding 10 and radius
            // 20 the points are (10,10), (30,10) and (10,30).
            topLeftPath.arcTo(tmpRect, 270f, -90f)
            clipPaths.add(topLeftPath)
        }

        // 左下边圆角
        if (bottomLeftRadius > 0) {
            bottomLeftPath.reset()
            bottomLeftPath.moveTo(paddingLeft, (height - paddingBottom))
            tmpRect.set(
                paddingLeft,
                (height - paddingBottom) - bottomLeftRadius * 2F,
                paddingLeft + bottomLeftRadius * 2F,
                (height - paddingBottom)
            )
            // Same wedge shape as the top-left corner, starting at this corner and sweeping 90°
            // counter-clockwise along its own quarter of the oval.
            bottomLeftPath.arcTo(tmpRect, 180F, -90F)
            clipPaths.add(bottomLeftPath)
        }

        // 右上边圆角
        if (topRightRadius > 0) {
            topRightPath.reset()
            topRightPath.moveTo(width - paddingRight, paddingTop)
            tmpRect.set(
                (width - paddingRight) - topRightRadius * 2F,
                paddingTop,
                (width - paddingRight),
                paddingTop + topRightRadius * 2F
            )
            topRightPath.arcTo(tmpRect, 0F, -90F)
            clipPaths.add(topRightPath)
        }

        // 右下边圆角
        if (bottomRightRadius > 0) {
            bottomRightPath.reset()
            bottomRightPath.moveTo(width - paddingRight, (height - paddingBottom))
            tmpRect.set(
                (width - paddingRight) - bottomRightRadius * 2F,
                (height - paddingBottom) - bottomRightRadius * 2F,
                (width - paddingRight),
                (height - paddingBottom)
            )
            bottomRightPath.arcTo(tmpRect, 90F, -90F)
            clipPaths.add(bottomRightPath)
        }

        // 设置圆形边框
        clipPath.reset()
        // 画出外面的框，是一个闭合路径
        outerRect.set(
            halfStroke,
            halfStroke,
            width - halfStroke,
            height - halfStroke
        )
        clipPath.addRect(outerRect, Path.Direction.CW)
        // 画出里面的框，是一个闭合路径
        innerRect.set(
            paddingLeft + halfStroke,
            paddingTop + halfStroke,
            (width - paddingRight) - halfStroke,
            (height - paddingBottom) - halfStroke
        )

        // 两个路径闭合，填充其中的区域
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        // Its direction is opposite to the outer rectangle's, so under the default winding fill
        // the rounded inner area becomes a hole.
        clipPath.addRoundRect(innerRect, cornerRadii, Path.Direction.CCW)

        // 由内向外逐层描边，透明度逐渐降低
        strokePaths.clear()
        strokeAlphas.clear()
        // Insets run from maxRadius down to 0, and every ring reuses the same cornerRadii whatever
        // its inset; a fractional maxRadius is truncated.
        for (inset in maxRadius.toInt() downTo(0)) {
            val path = Path()
            scratchRect.set(
                inset + halfStroke,
                inset + halfStroke,
                width - inset - halfStroke,
                height - inset - halfStroke
            )

            path.addRoundRect(scratchRect, cornerRadii, Path.Direction.CW)
            strokePaths.add(path)
            // Alpha falls in proportion to the inset: with maxRadius 4 and alphaFactor 1, insets
            // 4, 3, 2, 1 and 0 give 255, 191, 127, 63 and 0.
            strokeAlphas.add((255 * alphaFactor * inset / maxRadius).toInt())
        }
    }
}
