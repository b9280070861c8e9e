/*
 * Builds the small video card view in code from an AosSmallVideoCardConfig. The card has a rounded
 * background, a cover image sized by the config's width and height, a tag icon, a bottom gradient
 * shadow, and a title laid over the cover's bottom. Every overlay is positioned by rules against
 * the cover's id. Children are added in drawing order, so the shadow sits above the cover and the
 * title above the shadow.
 */
package com.bytedance.awemeopen.export.api.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.export.api.card.small.AosSmallVideoCardView
import com.bytedance.awemeopen.export.api.card.small.config.AosSmallVideoCardConfig
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

@Suppress("unused", "MemberVisibilityCanBePrivate", "DEPRECATION")
class SmallVideoCardLayout(
    private val smallCardConfig: AosSmallVideoCardConfig,
    context: Context
) : IWrittenLayout(context) {
    override fun createView(): AosSmallVideoCardView {
        val cardView = AosSmallVideoCardView(smallCardConfig.context).apply {
            layoutParams = childLayoutParams()
        }
        // The card background and the shadow both use coverConfig.roundedCornerRadius, so both
        // layers round their corners by the same amount.
        cardView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(smallCardConfig.backgroundColor)
            cornerRadius = smallCardConfig.coverConfig.roundedCornerRadius.toFloat()
        }

        val coverView = AoImageView(cardView.context)
        val coverParams = cardView.childLayoutParams()
        // The cover size comes from the card-level width and height rather than from coverConfig.
        // The shadow reuses the same numbers so it matches the cover's width.
        coverParams.width = smallCardConfig.width
        coverParams.height = smallCardConfig.height
        cardView.addChild(coverView, coverParams) {
            id = R.id.aos_card_small_video_cover
            cardView.loadCoverImage(this, smallCardConfig.coverConfig)
        }

        cardView.addChild(ImageView(cardView.context), cardView.childLayoutParams {
            alignParentLeft()
            alignParentTop()
            withMargins(8.dp, 8.dp, 0, 0)
        }) {
            setImageResource(R.drawable.aos_small_video_card_douyin_tag)
        }

        // Gradient shadow over the lower fifth of the cover
        cardView.addChild(ImageView(cardView.context), cardView.childLayoutParams {
            width = smallCardConfig.width
            // The shadow height is the card height times 0.2, truncated to an int. A height of 300
            // gives 60, and 301 gives 60.2, stored as 60.
            height = (smallCardConfig.height * 0.2).toInt()
            alignBottom(R.id.aos_card_small_video_cover)
        }) {
            id = R.id.aos_card_small_bottom_shadow
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The second color, 0, is a fully transparent ARGB value. With BOTTOM_TOP the
                // gradient starts at bottomShadowStartColor at the cover's bottom edge and fades
                // out toward the top of the shadow.
                colors = intArrayOf(smallCardConfig.coverConfig.bottomShadowStartColor, 0)
                cornerRadius = smallCardConfig.coverConfig.roundedCornerRadius.toFloat()
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            }
        }

        linearLayout(
            cardView,
            R.id.aos_card_small_info_layout,
            cardView.childLayoutParams {
                matchWidth()
                // The column is aligned left and right to the cover, and its bottom to the cover's
                // bottom. This lays it over the lower part of the cover, on top of the shadow,
                // instead of below the cover.
                addRule(RelativeLayout.ALIGN_LEFT, R.id.aos_card_small_video_cover)
                addRule(RelativeLayout.ALIGN_RIGHT, R.id.aos_card_small_video_cover)
                alignBottom(R.id.aos_card_small_video_cover)
            },
            LinearLayout.VERTICAL
        ) {
            // contentMarginLeftRight insets the title from both cover edges. There is no vertical
            // padding, so the title's marginBottom alone sets its distance from the cover's bottom
            // edge.
            setPadding(
                smallCardConfig.contentMarginLeftRight,
                0,
                smallCardConfig.contentMarginLeftRight,
                0
            )

            addChild(TextView(context), childLayoutParams {
                withMargins(0, 0, 0, smallCardConfig.titleConfig.marginBottom)
            }) {
                id = R.id.aos_card_small_video_title
                text = smallCardConfig.titleConfig.text
                textSize = smallCardConfig.titleConfig.textSize.toFloat()
                setTextColor(smallCardConfig.titleConfig.textColor)
                maxLines = smallCardConfig.titleConfig.maxLines
                ellipsize = smallCardConfig.titleConfig.ellipsize
                gravity = Gravity.START
                includeFontPadding = smallCardConfig.titleConfig.includeFontPadding
                setLineSpacing(
                    smallCardConfig.titleConfig.lineSpacingExtra,
                    smallCardConfig.titleConfig.lineSpacingMultiplier
                )
            }
        }

        return cardView
    }
}
