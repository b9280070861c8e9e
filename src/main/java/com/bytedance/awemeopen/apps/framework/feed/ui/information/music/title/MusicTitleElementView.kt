/*
 * Builds the music title row in code: a 16 by 16 icon, then a marquee text that fills the
 * remaining width, with an 18dp bottom margin. refresh subscribes to two model streams. A true
 * boolean event restarts the marquee and a false one pauses it. Each string event replaces the
 * marquee text. marqueeView is only assigned while createView builds the layout, so refresh has to
 * run after createView.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information.music.title

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.BaseView
import com.bytedance.awemeopen.FeedEventViewModel
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SimpleViewModel
import com.bytedance.awemeopen.apps.framework.base.view.MarqueeView
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout
import kotlin.math.roundToInt

class MusicTitleElementView(
    context: Context,
    event: SimpleViewModel,
    model: FeedEventViewModel
) :
    BaseView<SimpleViewModel, FeedEventViewModel>(context, event, model) {

    /**
     * Set inside the layout builder. Reading it before createView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var marqueeView: MarqueeView

    override fun createView(parentView: ViewGroup): View {
        return object : IWrittenLayout(context) {
            override fun createView(): LinearLayout {
                val rootParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                rootParams.setMargins(0, 0, 0, AoViewUtils.dpToPxSystem(18f).toInt())
                return linearLayout(null, 0, rootParams) {
                    gravity = Gravity.CENTER_VERTICAL
                    // 16 x 16 icon with a small gap before the title
                    addChild(
                        ImageView(context),
                        childLayoutParams().withWidth(16f).withHeight(16f).withMargins(
                            0, 0, AoViewUtils.dpToPxSystem(4f).toInt(), 0
                        )
                    ) {
                        setBackgroundResource(R.drawable.aos_ic_douyin)
                    }
                    marqueeView = addChild(MarqueeView(context), childLayoutParams().apply { matchWidth() }) {
                        val system = Resources.getSystem()
                        // The speed is 25dp turned into pixels with the system display metrics,
                        // not the context's, and then rounded. At density 3.0 that gives 75.
                        setSpeed(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, system.displayMetrics).roundToInt())
                        setTextColor(resources.getColor(R.color.aos_const_text_inverse))
                        setTextShadow(resources.getColor(R.color.aos_sd_tertiary))
                        val system1 = Resources.getSystem()
                        // The size is given in pixels from 15sp through the system metrics. At a
                        // scaled density of 3.0 it becomes 45.
                        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, system1.displayMetrics).roundToInt())
                    }
                }
            }
        }.build()
    }

    override fun refresh() {
        model.booleanEvents.observe {
            if (it) {
                // restart scrolling unless it is already running; state 2 also resets the position
                val view = marqueeView
                val state = view.scrollState
                // A state of 0 is left alone, so an event while in that state causes no reset and
                // no redraw.
                if (state != 0) {
                    if (state == 2) {
                        // Only state 2 clears the offset and the timestamp. For example, state 1
                        // just becomes 0 and keeps its current offset.
                        view.scrollOffset = 0.0f
                        view.lastScrollTime = 0L
                    }
                    view.scrollState = 0
                    // Schedules a redraw so the marquee picks up the changed state on its next
                    // draw.
                    view.postInvalidate()
                }
            } else {
                // Pausing goes through the marquee's own pause method instead of writing
                // scrollState here.
                marqueeView.pause()
            }
        }

        model.stringEvents.observe {
            marqueeView.setText(it)
        }
    }

}
