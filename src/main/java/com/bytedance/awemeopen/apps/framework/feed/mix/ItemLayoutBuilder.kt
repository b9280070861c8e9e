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

                // The cover is a fixed 64 x 84 box, and CENTER_CROP crops any image not in that
                // 16:21 ratio.
                val coverParams = buildLayoutParams().withWidth(64f).withHeight(84f)
                    .margins(AoViewUtils.dpToPxSystem(16f).toInt(), 0, 0, 0)
                val coverImage = addCover(
                    image = AoImageView(layout.context),
                    params = coverParams,
                    builder = CoverScaleTypeSetter
                )
                layout.coverImage = coverImage

                // Margins run left, top, right, bottom: 12 from the cover, 18 above and below, and
                // 28 on the right.
                val textRowParams = matchParentLayoutParams().margins(
                    AoViewUtils.dpToPxSystem(12f).toInt(),
                    AoViewUtils.dpToPxSystem(18f).toInt(),
                    AoViewUtils.dpToPxSystem(28f).toInt(),
                    AoViewUtils.dpToPxSystem(18f).toInt()
                )
                // Added after the cover, so the text column follows it. TextRowBuilder reaches
                // MixAwemeItemLayout through this builder.
                addLinearLayout(LinearLayout.VERTICAL, textRowParams, TextRowBuilder(this@ItemLayoutBuilder))
            }
        }
    }
}
