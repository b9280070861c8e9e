/*
 * Fills the vertical text column from top to bottom with the title, a weighted spacer and the
 * horizontal author row built by AuthorRowBuilder. The title view is stored on the item layout,
 * which it reaches through ItemLayoutBuilder.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.view.View
import android.widget.TextView
import android.widget.LinearLayout

class TextRowBuilder(
    val parent: ItemLayoutBuilder
) : (LinearLayout) -> Unit {
    override fun invoke(textRow: LinearLayout) {
        val layout = parent.parent
        with(layout) {
            with(textRow) {
                val titleViewParams = childLayoutParams { matchWidth() }
                val titleView = addChild(TextView(context), titleViewParams, TitleTextStyler)
                layout.titleView = titleView

                // 占位视图，把作者行推到底部
                val paddingParams = childLayoutParams().withWidth(1f).withHeight(0f)
                // Zero height plus a weight of 1 lets the spacer take all leftover height in the
                // column.
                paddingParams.weight = 1f
                addView(View(context), paddingParams)

                linearLayout(
                    this,
                    0,
                    childLayoutParams(),
                    LinearLayout.HORIZONTAL,
                    AuthorRowBuilder(this@TextRowBuilder)
                )
            }
        }
    }
}
