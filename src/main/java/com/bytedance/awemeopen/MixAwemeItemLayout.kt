/*
 * Builds a list item view in code rather than from XML. createView returns a full-width linear
 * layout with a fixed 108 dp height, and ItemLayoutBuilder fills in its children, receiving this
 * layout object. The four nullable view fields start as null and are not assigned anywhere in this
 * file.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.awemeopen.apps.framework.feed.mix.ItemLayoutBuilder
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

/**
 * Only the second context is passed to IWrittenLayout; viewContext is kept as a separate property.
 */
class MixAwemeItemLayout(val viewContext: Context, context: Context) : IWrittenLayout(context) {

    var coverImage: AoImageView? = null
    var titleView: TextView? = null
    var authorView: TextView? = null
    var statusView: TextView? = null

    override fun createView(): View {
        // MarginLayoutParams are used so that margins can be set on the item; the height comes
        // from dp(108F).
        val linearParams: ViewGroup.LayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(108F))
        return linearLayout(
            null,
            0,
            linearParams,
            init = ItemLayoutBuilder(this)
        )
    }
}
