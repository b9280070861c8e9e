/*
 * Caps the user-name text width so it fits beside the photo tag in their shared parent row. It
 * reads the parent's measured width, so it gives sensible values only after that parent has been
 * measured.
 */
package com.bytedance.awemeopen

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.awemeopen.apps.framework.feed.ui.information.username.UserNameElementView
import kotlin.math.roundToInt

internal class UserNameShrinkTask(
    val owner: UserNameElementView.NameWidthObserver,
    val shouldShrink: Boolean
) : Runnable {
    override fun run() {
        val userNameTv = owner.elementView.userNameTv
        val viewGroup = userNameTv.parent as ViewGroup
        if (shouldShrink) {
            val photoTagView = owner.elementView.photoTagView
            // Zero specs are UNSPECIFIED, so the tag reports its natural width.
            photoTagView.measure(0, 0)
            val photoTagWidth = photoTagView.measuredWidth
            val maxMainTitleWidth = viewGroup.measuredWidth - photoTagWidth // 文字的最大宽度
            val mainTitleWidth = userNameTv.paint.measureText(userNameTv.text.toString())
            // For example, with a 300 px parent and a 60 px tag, a 250 px name exceeds 240, so the
            // tag margin drops to 0 and the cap is 240. A 200 px name keeps a 6 dp margin and gets
            // a cap of 240 minus 6 dp.
            if (mainTitleWidth > maxMainTitleWidth) {
                val photoTagLp = photoTagView.layoutParams as LinearLayout.LayoutParams
                photoTagLp.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0F, Resources.getSystem().displayMetrics).roundToInt()
                userNameTv.maxWidth = viewGroup.measuredWidth - photoTagWidth
            } else {
                val photoTagLp = photoTagView.layoutParams as LinearLayout.LayoutParams
                photoTagLp.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, Resources.getSystem().displayMetrics).roundToInt()
                userNameTv.maxWidth = viewGroup.measuredWidth - photoTagWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, Resources.getSystem().displayMetrics).roundToInt()
            }
        } else {
            userNameTv.maxWidth = viewGroup.measuredWidth
        }
    }
}
