/*
 * Builds a small horizontal shopping card row holding an icon, a tag text, a divider and a title
 * text, and binds it to the two view models. The lateinit views are assigned only inside
 * createView, so refresh needs createView to have run first, or Kotlin throws
 * UninitializedPropertyAccessException. refresh sends clicks to the event model and observes the
 * image model, which reloads the icon and shows or hides the texts from a pair of strings.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information.shopping.card

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.DebouncedClickListener
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.ElementView
import com.bytedance.awemeopen.ImageLoadViewModel
import com.bytedance.awemeopen.PlayEventViewModel
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

class ShoppingCardElementView(
    context: Context,
    event: PlayEventViewModel,
    model: ImageLoadViewModel
): ElementView<PlayEventViewModel, ImageLoadViewModel>(context, event, model) {

    lateinit var aoImageView: AoImageView

    lateinit var div: View

    lateinit var tagTextView: TextView

    lateinit var titleTextView: TextView

    // Cuts the text to at most len characters, ending with "..." when it is shortened.
    private fun String.truncate(len: Int): String {
        // A len of zero or below always gives an empty string, whatever the input.
        return if (len <= 0) {
            ""
        } else if (this.length > len) {
            // With len 1 there is no room for an ellipsis, so a single character is kept without
            // one.
            if (len == 1) {
                this.substring(0, 1)
            } else {
                // Keeps len - 1 characters and appends three dots, so the result can exceed len.
                // For example, a 12-character string with len 10 keeps 9 characters and returns
                // 12.
                this.substring(0, len - 1) + "..."
            }
        } else {
            this
        }
    }

    override fun refresh() {
        // The whole card root is clickable; the debounced listener filters rapid repeat taps
        // before Unit is pushed into event.events.
        rootView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                event.events.setValue(Unit)
            }
        })

        // Each new image options value reloads the icon.
        model.imageOptions.observe(Observer {
            aoImageView.loadImage(it)
        })

        // first feeds the tag, cut to 4, and second feeds the title, cut to 10; null and empty are
        // treated alike, giving four visibility cases.
        model.imageUrlPairs.observe(Observer {

            val pair = it
            if (pair.first.isNullOrEmpty()) {
                if (pair.second.isNullOrEmpty()) {
                    AoViewUtils.setGone(tagTextView)
                    AoViewUtils.setGone(div)
                    AoViewUtils.setGone(titleTextView)
                } else {
                    AoViewUtils.setGone(tagTextView)
                    AoViewUtils.setGone(div)
                    AoViewUtils.makeVisible(titleTextView)
                    // The !! cannot throw here because this branch has already found second
                    // non-empty.
                    titleTextView.text = pair.second!!.truncate(10)
                }
            } else {
                // Only the tag is shown; the divider stays gone because there is no title to
                // separate it from.
                if (pair.second.isNullOrEmpty()) {
                    AoViewUtils.makeVisible(tagTextView)
                    AoViewUtils.setGone(div)
                    AoViewUtils.setGone(titleTextView)
                    tagTextView.text = pair.first!!.truncate(4)
                } else {
                    // The divider is visible only in this case, when both tag and title are
                    // present.
                    AoViewUtils.makeVisible(tagTextView)
                    AoViewUtils.makeVisible(div)
                    AoViewUtils.makeVisible(titleTextView)
                    tagTextView.text = pair.first!!.truncate(4)
                    titleTextView.text = pair.second!!.truncate(10)
                }
            }

        })


    }

    override fun createView(parentView: ViewGroup): View {
        return object: IWrittenLayout(context) {
            override fun createView(): LinearLayout {
                val layout = this
                // The root has content width, a fixed 28dp height and a 12dp bottom margin; its
                // padding is 4dp at the start and 6dp at the end.
                return linearLayout(
                    null,
                    0,
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        AoViewUtils.dpToPxSystem(28f).toInt(),
                    ).apply {
                        setMargins(0, 0, 0, AoViewUtils.dpToPxSystem(12f).toInt())
                    }
                ) {
                    setPadding(
                        AoViewUtils.dpToPxSystem(4f).toInt(),
                        0,
                        AoViewUtils.dpToPxSystem(6f).toInt(),
                        0
                    )
                    gravity = Gravity.CENTER_VERTICAL
                    setBackgroundResource(R.drawable.aos_bg_shopping_card)

                    // The icon gets a fixed 20 by 20 size, so image loads do not change the row
                    // height.
                    aoImageView = addChild(AoImageView(this.context),
                        childLayoutParams()
                            .withWidth(20f)
                            .withHeight(20f)
                    )

                    // Tag, divider and title each take a 6dp start margin, which spaces every
                    // visible item from the one before it.
                    tagTextView = addChild(TextView(context),
                        childLayoutParams()
                            .withMargins(AoViewUtils.dpToPxSystem(6f).toInt(), 0, 0, 0)
                    ) {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        setTextColor(resources.getColor(R.color.aos_shopping_card_text_color))
                        applyTextStyle()
                    }

                    div = addChild(ImageView(context),
                        childLayoutParams()
                            .withMargins(AoViewUtils.dpToPxSystem(6f).toInt(), 0, 0, 0)
                    ) {
                        setImageResource(R.drawable.aos_shopping_card_vertical_div)
                    }

                    titleTextView = addChild(TextView(context),
                        childLayoutParams()
                            .withMargins(AoViewUtils.dpToPxSystem(6f).toInt(), 0, 0, 0)
                    ) {
                        // The title uses the same 13sp size, color and text style as the tag, so
                        // both texts match.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        setTextColor(resources.getColor(R.color.aos_shopping_card_text_color))
                        applyTextStyle()
                    }


                }
            }
        }.build()
    }
}
