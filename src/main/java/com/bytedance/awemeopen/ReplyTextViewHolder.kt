/*
 * Shows a reply comment's text with the simple line-break strategy, cutting a trailing sticker
 * marker from the text when the comment has a sticker.
 */
package com.bytedance.awemeopen

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.Layout
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

@SuppressLint("WrongConstant")
class ReplyTextViewHolder(itemView: View, callback: CommentActionCallback) : CommentViewHolder(itemView,callback) {
    init {
        // The converted size is computed but not used.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics).roundToInt()
        contentView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
    }
    override fun getContentText(): String {
        // Writes the stripped text back into the comment itself, and a null result becomes an
        // empty string.
        comment!!.text = stripEmoji(comment!!.text) ?: ""
        return AoViewUtils.getDisplayText(
            comment!!,
            false,
            false
        )
    }

    fun stripEmoji(commentText: String?): String? {
        // Cuts only when the text ends with the marker and a sticker is present. The 6 removed
        // characters are exactly the marker's length.
        if (commentText != null && commentText.endsWith("[图片表情]") && comment!!.sticker != null) {
            return commentText.substring(
                0,
                commentText.length - 6
            )
        }
        return commentText
    }
}
