package com.bytedance.awemeopen

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.bytedance.awemeopen.bizmodels.utils.checkAwemeNotNull
import kotlin.math.roundToInt

class ItemTextViewHolder(itemView: View, callback: ReplyCallback) :
    ReplyBaseViewHolder(itemView, callback) {
    /**
     * 32dp in pixels from system metrics, not the view's context; e.g. 96 at density 3.
     */
    private val radius = Resources.getSystem().displayMetrics.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, it).roundToInt()
    }

    override fun getContentText(): String {
        // A null comment or text falls back to checkAwemeNotNull("").
        val text = comment?.text ?: checkAwemeNotNull("")
        return text
    }

}
