/*
 * Fills the horizontal row under the title with the author text, a like icon and a count text, and
 * stores both text views on the item layout. It reaches that layout by following three parent
 * links back through the text-row and item builders.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.awemeopen.AoViewUtils

class AuthorRowBuilder(
    val parent: TextRowBuilder
)  : (LinearLayout) -> Unit {
    override fun invoke(author: LinearLayout) {
        val layout = parent.parent.parent
        with(layout) {
            with(author) {
                gravity = Gravity.CENTER_VERTICAL

                val authorView = addChild(TextView(context), childLayoutParams(), SubtitleTextStyler)
                layout.authorView = authorView

                // 点赞图标：16 x 16，左侧留出 18dp
                addChild(
                    ImageView(context),
                    childLayoutParams().withWidth(16f).withHeight(16f)
                        .withMargins(AoViewUtils.dpToPxSystem(18f).toInt(), 0, 0, 0),
                    LikeIconSetter
                )

                // The count text follows the icon, and both texts get the same 13sp styling.
                val statusView = addChild(TextView(context), childLayoutParams(), CountTextStyler)
                layout.statusView = statusView
            }
        }
    }
}
