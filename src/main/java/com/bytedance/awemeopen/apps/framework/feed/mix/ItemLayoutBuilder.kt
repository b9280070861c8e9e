/*
 * Builds one horizontal item: a cropped cover on the left, then a vertical text column that
 * TextRowBuilder fills. It writes the cover view into the MixAwemeItemLayout it was given, and
 * passes itself down so the nested builders can reach that same layout.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.view.Gravity
import android.widget.LinearLayout
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.MixAwemeItemLayout
import com.bytedance.awemeopen.infra.base.image.AoImageView

class ItemLayoutBuilder(
    val parent: MixAwemeItemLayout
) : (LinearLayout) ->  Unit {
    override fun invoke(itemLayout: LinearLayout) {
        val layout = parent
        with(layout) {
            with(itemLayout) {
                gravity = Gravity.CENTER_VERTICAL

                val coverParams = childLayoutParams().withWidth(64f).withHeight(84f)
                    .withMargins(AoViewUtils.dpToPxSystem(16f).toInt(), 0, 0, 0)
                val coverImage = addChild(AoImageView(layout.context), coverParams, CoverScaleTypeSetter)
                layout.coverImage = coverImage

                // Margins are left 12, top 18, right 28 and bottom 18 dp, each converted to pixels
                // before use.
                val textRowParams = childLayoutParams { matchParent() }.withMargins(
                    AoViewUtils.dpToPxSystem(12f).toInt(),
                    AoViewUtils.dpToPxSystem(18f).toInt(),
                    AoViewUtils.dpToPxSystem(28f).toInt(),
                    AoViewUtils.dpToPxSystem(18f).toInt()
                )
                linearLayout(this, 0, textRowParams, LinearLayout.VERTICAL, TextRowBuilder(this@ItemLayoutBuilder))
            }
        }
    }
}
