/*
 * Builds the medium video card view in code, taking every size, color, text and visibility from an
 * AosMiddleVideoCardConfig. createView stacks three blocks inside the card: a title at the top, a
 * cover area tied below the title's id, and a horizontal info row tied below the cover area's id.
 * Those ids must stay set for this vertical order to hold. The cover area layers a cover image, a
 * tag icon, a centered play icon and a duration label over one another. The info row shows the
 * author, comment count and publish time, then a weighted spacer and an optional close button.
 */
package com.bytedance.awemeopen.export.api.card

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.export.api.card.middle.AosMiddleVideoCardView
import com.bytedance.awemeopen.export.api.card.middle.config.AosMiddleVideoCardConfig
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

@Suppress("unused", "MemberVisibilityCanBePrivate", "DEPRECATION")
internal class MiddleVideoCardLayout(
    private val middleCardConfig: AosMiddleVideoCardConfig,
    context: Context
) : IWrittenLayout(context) {

    /**
     * Each call creates a new card view and new children from the config values as they are at
     * that moment. The class keeps no reference to the built views, so config changes made later
     * only appear on the next call.
     */
    override fun createView(): AosMiddleVideoCardView {
        val cardView = AosMiddleVideoCardView(middleCardConfig.context)
        cardView.layoutParams = cardView.childLayoutParams { matchParent() }
        cardView.setBackgroundColor(middleCardConfig.backgroundColor)
        // Only horizontal padding is applied here. Vertical spacing between the blocks comes from
        // each block's own top and bottom margins in the config.
        cardView.setPadding(
            middleCardConfig.contentMarginLeftRight,
            0,
            middleCardConfig.contentMarginLeftRight,
            0
        )

        cardView.addChild(TextView(cardView.context), cardView.childLayoutParams {
            alignParentTop()
            alignParentLeft()
            withMargins(
                0,
                middleCardConfig.titleConfig.marginTop,
                0,
                middleCardConfig.titleConfig.marginBottom
            )
        }) {
            // The title's id is the anchor for the cover area's BELOW rule. Without it the cover
            // would not be placed beneath the title.
            this.id = R.id.aos_card_middle_video_title
            text = middleCardConfig.titleConfig.text
            // TextView.setTextSize with a float takes scaled pixels, so a config textSize of 14
            // gives 14sp text.
            textSize = middleCardConfig.titleConfig.textSize.toFloat()
            setTextColor(middleCardConfig.titleConfig.textColor)
            maxLines = middleCardConfig.titleConfig.maxLines
            ellipsize = middleCardConfig.titleConfig.ellipsize
            gravity = Gravity.START
            includeFontPadding = middleCardConfig.titleConfig.includeFontPadding
            // Line height becomes the font's natural height times lineSpacingMultiplier, plus
            // lineSpacingExtra. For example, 20px lines with a multiplier of 1.2 and an extra of 2
            // come out at 26px.
            setLineSpacing(
                middleCardConfig.titleConfig.lineSpacingExtra,
                middleCardConfig.titleConfig.lineSpacingMultiplier
            )
        }

        // Cover area below the title: cover image, tag, play icon and duration
        val coverParams = cardView.childLayoutParams {
            matchWidth()
            addRule(RelativeLayout.BELOW, R.id.aos_card_middle_video_title)
            withMargins(0, 0, 0, middleCardConfig.coverConfig.marginBottom)
        }
        // The cover area's id is referenced by the info row's BELOW rule further down, so it must
        // stay unique within the card.
        relativeLayout(cardView, R.id.aos_card_middle_video_cover_rl, coverParams) {
            addChild(AoImageView(context), childLayoutParams {
                height = middleCardConfig.coverConfig.height
                alignParentLeft()
            }) {
                // The cover's id anchors the duration label's bottom and right alignment. Without
                // it the label would lose its corner position.
                id = R.id.aos_card_middle_video_cover
                cardView.loadCoverImage(this, middleCardConfig.coverConfig)
            }

            // In a RelativeLayout, children added later are drawn above earlier ones. The tag and
            // play icon are added after the cover image, so they show on top of it.
            addChild(ImageView(context), childLayoutParams {
                alignParentTop()
                alignParentLeft()
                withMargins(8.dp, 8.dp, 0, 0)
            }) {
                setImageResource(R.drawable.aos_small_video_card_douyin_tag)
            }

            addChild(ImageView(context), childLayoutParams {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }) {
                setImageResource(R.drawable.aos_middle_video_card_play_icon)
            }

            addChild(TextView(context), childLayoutParams {
                // Aligning the label's bottom and right edges to the cover puts it in the cover's
                // lower-right corner, inset by the duration marginRight and marginBottom.
                alignBottom(R.id.aos_card_middle_video_cover)
                addRule(RelativeLayout.ALIGN_RIGHT, R.id.aos_card_middle_video_cover)
                withMargins(
                    0,
                    0,
                    middleCardConfig.durationConfig.marginRight,
                    middleCardConfig.durationConfig.marginBottom
                )
            }) {
                id = R.id.aos_card_middle_video_duration
                text = middleCardConfig.durationConfig.text
                textSize = middleCardConfig.durationConfig.textSize.toFloat()
                setTextColor(middleCardConfig.durationConfig.textColor)
                maxLines = middleCardConfig.durationConfig.maxLines
                ellipsize = middleCardConfig.durationConfig.ellipsize
                gravity = Gravity.START
                includeFontPadding = middleCardConfig.durationConfig.includeFontPadding
                setLineSpacing(
                    middleCardConfig.durationConfig.lineSpacingExtra,
                    middleCardConfig.durationConfig.lineSpacingMultiplier
                )
            }
        }

        // Bottom info row: author, comment count, publish time, spacer and close button
        linearLayout(
            cardView,
            R.id.aos_card_middle_video_bottom_info,
            cardView.childLayoutParams {
                matchWidth()
                addRule(RelativeLayout.BELOW, R.id.aos_card_middle_video_cover_rl)
                withMargins(0, 0, 0, middleCardConfig.bottomInfoConfig.marginBottom)
            },
            LinearLayout.HORIZONTAL
        ) {
            // Centers every child vertically in the row, so the close icon and the texts line up
            // even when their heights differ.
            gravity = Gravity.CENTER_VERTICAL

            addChild(
                TextView(context),
                childLayoutParams {
                    // itemSpanMargin is the gap after the author name and after the comment count.
                    // The publish time gets no end margin because the spacer follows it.
                    withMargins(0, 0, middleCardConfig.bottomInfoConfig.itemSpanMargin, 0)
                }
            ) {
                id = R.id.aos_card_middle_video_author_name
                // with(cardView) puts the card view in scope, so styleTextView can be called from
                // inside this TextView's configuration block.
                with(cardView) {
                    styleTextView(
                        middleCardConfig.bottomInfoConfig.authorNameStr,
                        middleCardConfig.bottomInfoConfig.textSize,
                        middleCardConfig.bottomInfoConfig.textColor
                    )
                }
            }

            addChild(
                TextView(context),
                childLayoutParams {
                    withMargins(0, 0, middleCardConfig.bottomInfoConfig.itemSpanMargin, 0)
                }
            ) {
                id = R.id.aos_card_middle_video_comment_count
                with(cardView) {
                    styleTextView(
                        middleCardConfig.bottomInfoConfig.commentCountStr,
                        middleCardConfig.bottomInfoConfig.textSize,
                        middleCardConfig.bottomInfoConfig.textColor
                    )
                }
            }

            addChild(
                TextView(context),
                childLayoutParams()
            ) {
                id = R.id.aos_card_middle_video_publish_time
                with(cardView) {
                    styleTextView(
                        middleCardConfig.bottomInfoConfig.publishTimeStr,
                        middleCardConfig.bottomInfoConfig.textSize,
                        middleCardConfig.bottomInfoConfig.textColor
                    )
                }
            }

            // Weighted spacer pushes the close button to the end
            addChild(View(context), childLayoutParams {
                // Width 0 with weight 1 gives this view all the horizontal space left after the
                // other children are measured. For example, in a 360px row where the texts and
                // button use 250px, the spacer gets 110px.
                width = 0
                height = 1
                weight = 1.0f
            })

            addChild(
                ImageView(context),
                childLayoutParams()
            ) {
                id = R.id.aos_card_middle_video_close_btn
                setPadding(8.dp, 0, 0, 0)
                setImageResource(R.drawable.aos_middle_video_card_close_icon)
                // GONE, unlike INVISIBLE, removes the button from measurement. The spacer then
                // also takes the width the button would have used.
                if (!middleCardConfig.bottomInfoConfig.showCloseX) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }

        return cardView
    }
}
