/*
 * Builds a white two-line TextView and, for each description the model publishes, rebuilds the
 * text with bold spans over the extra ranges. createView must run before refresh, since the
 * observer writes to descView.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information.desc

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.awemeopen.DescPresenter
import com.bytedance.awemeopen.ElementView
import com.bytedance.awemeopen.ProfileDescViewModel

/**
 * The item's description, its hashtag and mention ranges in bold.
 */
class DescElementView(context: Context, event: DescPresenter, model: ProfileDescViewModel) :
    ElementView<DescPresenter, ProfileDescViewModel>(context, event, model) {
    /**
     * Because it is lateinit, reading it before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var descView: TextView

    override fun createView(parentView: ViewGroup): View {
        descView = TextView(parentView.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            maxLines = 2
        }
        return descView
    }

    override fun refresh() {
        model.descLiveData.observe { bean ->
            val text = SpannableString(bean.desc)
            bean.textExtraList?.forEach {
                // Skips empty or overrunning ranges, which setSpan would reject: with a
                // 10-character desc, a range from 8 to 12 is left plain rather than throwing.
                if (it.start < it.end && it.end <= text.length) {
                    text.setSpan(StyleSpan(android.graphics.Typeface.BOLD), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            descView.text = text
        }
    }
}
