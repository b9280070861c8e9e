/*
 * Builds a full-width warning row: an icon, then a hint text of at most two lines, on a tinted
 * background. The row's text is filled from TitleViewModel. createView assigns tvRiskWarningHint,
 * so it must run before refresh. After that, refresh's titleData observer writes each new title
 * into that TextView and sets the text's background to the same color the row uses.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information.warning

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.BaseView
import com.bytedance.awemeopen.PlaybackViewModel
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TitleViewModel
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

internal class WarningElementView(
    context: Context,
    event: PlaybackViewModel,
    model: TitleViewModel
) : BaseView<PlaybackViewModel, TitleViewModel>(context, event, model) {
    private lateinit var tvRiskWarningHint: DmtTextView

    override fun refresh() {
        model.titleData.observe {
            tvRiskWarningHint.text = it
            tvRiskWarningHint.setBackgroundColor(
                tvRiskWarningHint.resources.getColor(R.color.aos_sd_quaternary)
            )
        }
    }

    override fun createView(parentView: ViewGroup): View {
        return object : IWrittenLayout(context) {
            override fun createView(): LinearLayout {
                val writtenLayout = this
                return linearLayout(null, 0, ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        0, 0, 0,
                        AoViewUtils.dpToPxSystem(18f).toInt()
                    )
                }) {
                    gravity = Gravity.CENTER_VERTICAL
                    // The text's background is set to aos_sd_quaternary in refresh as well, so the
                    // text area matches the row around it.
                    setBackgroundColor(resources.getColor(R.color.aos_sd_quaternary))

                    // 警告图标
                    addChild(
                        ImageView(context), childLayoutParams().withWidth(13f).withHeight(13f)
                    ) {
                        scaleType = ImageView.ScaleType.FIT_XY
                        setBackgroundResource(R.drawable.aos_common_feed_ic_home_dangerous)
                    }

                    // The left margin separates the hint from the warning icon. The text takes the
                    // same childLayoutParams helper, with only its margins changed.
                    val tvRiskWarningHint = addChild(
                        DmtTextView(context), childLayoutParams().withMargins(
                            AoViewUtils.dpToPxSystem(5f).toInt(), 0, 0, 0
                        )
                    ){
                        ellipsize = TextUtils.TruncateAt.END
                        includeFontPadding = false
                        // Adds 1.5dp, converted with the system display metrics, to the line
                        // spacing and keeps the current multiplier. At density 2.0 that adds 3px
                        // between lines.
                        setLineSpacing(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                1.5f,
                                Resources.getSystem().displayMetrics
                            ), lineSpacingMultiplier
                        )
                        // Together with the end ellipsis set above, a hint longer than two lines
                        // is cut at the end of the second line.
                        maxLines = 2
                        setTextColor(resources.getColor(R.color.aos_const_text_inverse4))
                        textSize = 13f
                        applyTextStyle()
                    }

                    // The assignment is qualified with this@WarningElementView because the local
                    // val of the same name shadows the field inside this block.
                    this@WarningElementView.tvRiskWarningHint = tvRiskWarningHint
                }
            }
        }.build()
    }
}
