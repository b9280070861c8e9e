/*
 * Draws a round check box. When checked, it shows a filled circle with a white tick. When
 * unchecked, it shows a grey ring. onLayout recomputes the centre and radius from the view's size,
 * and onDraw reads them together with the checked flag.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.auth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.bytedance.awemeopen.AoViewUtils
import kotlin.math.min

internal class AuthBottomRoundCheckBox : View {
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  private var centerX: Int = 0
  private var centerY: Int = 0
  private var radius: Int = 0

  private val strokeWidth: Float = AoViewUtils.dpToPxSystem(1.5f)
  /**
   * There is no custom setter, so a caller that changes this must invalidate the view to see the
   * new state.
   */
  var checked: Boolean = false
  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val path = Path()

  // End points of the two strokes of the check mark
  private val checkX1 = AoViewUtils.dpToPxSystem(3.5f)
  /**
   * The tick points are fixed dp offsets from the view's top-left corner. They do not scale with
   * the radius computed in onLayout.
   */
  private val checkY1 = AoViewUtils.dpToPxSystem(8.5f)
  private val checkX2 = AoViewUtils.dpToPxSystem(6.5f)
  private val checkY2 = AoViewUtils.dpToPxSystem(11.5f)
  private val checkX3 = AoViewUtils.dpToPxSystem(12.0f)
  private val checkY3 = AoViewUtils.dpToPxSystem(6f)

  override fun onDraw(canvas: Canvas) {
    // Both branches change the colour, stroke and fill type, so resetting here stops one state's
    // settings from leaking into the next draw.
    paint.reset()
    path.reset()
    paint.isAntiAlias = true
    if (checked) {
      paint.color = Color.parseColor("#FE2C55")
      canvas.drawCircle(
        centerX.toFloat(),
        centerY.toFloat(),
        radius.toFloat(),
        paint
      )
      paint.strokeWidth = strokeWidth
      paint.strokeCap = Paint.Cap.ROUND
      paint.color = Color.parseColor("#FFFFFF")
      canvas.drawLine(checkX1, checkY1, checkX2, checkY2, paint)
      canvas.drawLine(checkX2, checkY2, checkX3, checkY3, paint)
    } else {
      // Ring drawn as the even-odd difference of two circles
      path.fillType = Path.FillType.EVEN_ODD
      path.addCircle(
        centerX.toFloat(),
        centerY.toFloat(),
        radius.toFloat(),
        Path.Direction.CW
      )
      // The inner circle is thinner by strokeWidth. For example, with radius 20px and a stroke of
      // 1.5dp at density 2 (3px), the painted ring covers radii 17 to 20.
      path.addCircle(
        centerX.toFloat(),
        centerY.toFloat(),
        radius - strokeWidth,
        Path.Direction.CW
      )
      paint.color = Color.parseColor("#57161823")
      canvas.drawPath(path, paint)
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    centerX = width / 2
    centerY = height / 2
    // The radius uses the shorter side, so the circle always fits. For example, a 40x36 view gives
    // a centre of (20,18) and a radius of 18.
    radius = min(width, height) / 2
  }
}
