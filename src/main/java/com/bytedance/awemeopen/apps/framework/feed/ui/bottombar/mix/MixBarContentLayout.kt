/*
 * Builds the mix bar's views in code: a rounded bar 40dp high holding a leading icon, a fixed
 * label, a title that fills the spare width, and a trailing arrow. Only the title view is handed
 * back to the owning MixBarElementView, through its textView field. That field is filled while
 * build() runs, so the owner can use it only after its view has been created.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.bottombar.mix

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

class MixBarContentLayout(private val owner: MixBarElementView, context: Context) :
    IWrittenLayout(context) {

    override fun createView(): LinearLayout {
        val params: ViewGroup.MarginLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AoViewUtils.dpToPxSystem(40f).toInt())
        // The bar gets 12dp on the left, right and bottom and no top margin, so it sits inset from
        // the screen edges and above whatever lies below it.
        params.setMargins(
            AoViewUtils.dpToPxSystem(12f).toInt(), 0,
            AoViewUtils.dpToPxSystem(12f).toInt(), AoViewUtils.dpToPxSystem(12f).toInt()
        )
        return linearLayout(null, 0, params) {
            setBackgroundResource(R.drawable.aos_feed_mix_bar_bg)
            gravity = Gravity.CENTER_VERTICAL

            // The leading icon is inset 12dp from the bar's left edge.
            addChild(
                ImageView(context),
                childLayoutParams().withHeight(20f).withWidth(20f)
                    .withMargins(AoViewUtils.dpToPxSystem(12f).toInt(), 0, 0, 0)
            ) {
                setImageResource(R.drawable.aos_ic_mix_bar_icon)
            }

            addChild(TextView(context), childLayoutParams()) {
                // The label is the mix string resource followed by a middle dot and a space, so
                // the title text reads straight on after it.
                text = "${resources.getText(R.string.aos_mix_feed)} · "
                textSize = 13f
                setTextColor(resources.getColor(R.color.aos_uikit_t_primary_dark))
            }

            // zero width with weight 1 lets the title take the remaining space
            val textParams = childLayoutParams().withWidth(0f)
                .withMargins(AoViewUtils.dpToPxSystem(4f).toInt(), 0, 0, 0)
            textParams.weight = 1f
            // Storing the view in owner.textView is the only link between this layout and the
            // owner's text updates. If this line is dropped, the owner's lateinit field stays
            // unset and throws on first use.
            owner.textView = addChild(TextView(context), textParams) {
                textSize = 13f
                setTextColor(resources.getColor(R.color.aos_uikit_t_primary_dark))
                // Titles too long for the leftover width are cut to one line ending in an
                // ellipsis.
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
            }

            // The trailing arrow has a 12dp right margin, matching the icon's 12dp left inset.
            addChild(
                ImageView(context),
                childLayoutParams().withHeight(20f).withWidth(10f)
                    .withMargins(0, 0, AoViewUtils.dpToPxSystem(12f).toInt(), 0)
            ) {
                setImageResource(R.drawable.aos_ic_mix_bar_arrow)
            }
        }
    }
}
