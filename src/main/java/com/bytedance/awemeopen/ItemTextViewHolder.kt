package com.bytedance.awemeopen

import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

class ItemTextViewHolder(itemView: View, callback: CommentActionCallback) :
    CommentViewHolder(itemView, callback) {
    /**
     * 32dp in pixels from system metrics, not the view's context; e.g. 96 at density 3.
     */
    private val radius = Resources.getSystem().displayMetrics.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, it).roundToInt()
    }

    /** The two halves of the row's bounce: each frame scales the row to the animated value. */
    val ScaleDownListener = ValueAnimator.AnimatorUpdateListener { scale(it) }
    val ScaleUpListener = ValueAnimator.AnimatorUpdateListener { scale(it) }

    private fun scale(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        itemView.scaleX = value
        itemView.scaleY = value
    }

    override fun getContentText(): String {
        // A null comment falls back to "".
        return comment?.text ?: ""
    }

}
