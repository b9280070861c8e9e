/*
 * Draws a header image stretched across the view's width, leaving a strip of bottomOffset pixels
 * at the bottom. A second image is drawn unscaled in the bottom-right corner. Both bitmaps are
 * decoded once, when the view is constructed.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.auth

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.R

internal class AuthBottomDialogHead : View {
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  private val headBitmap =
    BitmapFactory.decodeResource(context.resources, R.drawable.aos_auth_bottom_dialog_head)
  private val dyBitmap =
    BitmapFactory.decodeResource(context.resources, R.drawable.aos_auth_bottom_dialog_dy)
  private val bottomOffset =
    AoViewUtils.dpToPxSystem(2.88f).toInt()

  /**
   * Both rects are computed lazily on the first draw and then kept, so they use the view size at
   * that moment and do not follow later resizes.
   */
  private val sourceRectLazy = lazy {
    Rect(0, 0, headBitmap.width, this.height - bottomOffset)
  }
  private val mSourceRect: Rect by sourceRectLazy
  private val destRectLazy = lazy { Rect(0, 0, this.width, this.height - bottomOffset) }
  private val mDestRect: Rect by destRectLazy

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun onDraw(canvas: Canvas) {
    canvas.drawBitmap(headBitmap, mSourceRect, mDestRect, paint)
    // The second image is placed so that its right and bottom edges meet the view's edges.
    canvas.drawBitmap(
      dyBitmap, this.width - dyBitmap.width.toFloat(),
      this.height - dyBitmap.height.toFloat(), paint
    )
  }
}
