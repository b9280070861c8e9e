/*
 * Builds a row with a single-line user name followed by a small tag inflated from XML, and binds
 * that row to a StringBoolViewModel. createView must run before refresh, because createView
 * assigns the lateinit userNameTv and photoTagView that refresh and NameWidthObserver read. In the
 * other order those reads throw UninitializedPropertyAccessException. In refresh, stringData
 * supplies the name text, a click on the name sends Unit into the event's shrinkTask, and each
 * booleanData value shows or hides the tag and then posts a UserNameShrinkTask.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information.username

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.awemeopen.AoViewUtils
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.BaseView
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.StringBoolViewModel
import com.bytedance.awemeopen.UserNameEvent
import com.bytedance.awemeopen.UserNameShrinkTask
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

internal class UserNameElementView (
    context: Context,
    event: UserNameEvent,
    model: StringBoolViewModel
) : BaseView<UserNameEvent, StringBoolViewModel>(context, event, model) {
    lateinit var userNameTv: TextView
    lateinit var photoTagView: View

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
                        AoViewUtils.dpToPxSystem(6f).toInt()
                    )
                }) {
                    gravity = Gravity.CENTER_VERTICAL

                    val tvUserName = addChild(TextView(context), ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, 0, 0)
                    }) {
                        includeFontPadding = false
                        // With end ellipsis and a single line, a name too wide for its measured
                        // width is cut at its end instead of wrapping to a second line.
                        ellipsize = TextUtils.TruncateAt.END
                        gravity = Gravity.LEFT
                        setSingleLine()
                        setShadowLayer(
                            1F, 0F, 1F,
                            Color.parseColor("#4E000000")
                        )
                        setTextColor(resources.getColor(R.color.aos_s1))
                        textSize = 20F
                        applyTextStyle()
                    }

                    // The TextView is stored on the outer view rather than on the layout object,
                    // so refresh can reach the same instance later.
                    this@UserNameElementView.userNameTv = tvUserName

                    // tag 标签，使用静态 xml
                    val tagView = LayoutInflater.from(parentView.context)
                        .inflate(R.layout.aos_familiar_module_slides_tag, this, false)
                    val tagLayoutParams = childLayoutParams().withWidth(20f).withHeight(14f)
                    (tagLayoutParams as LinearLayout.LayoutParams).apply {
                        gravity = Gravity.BOTTOM
                        setMargins(
                            AoViewUtils.dpToPxSystem(6f).toInt(),
                            0,
                            0,
                            AoViewUtils.dpToPxSystem(2f).toInt()
                        )
                    }
                    this@UserNameElementView.photoTagView = addChild(
                        tagView, tagLayoutParams
                    )
                }
            }
        }.build()
    }

    override fun refresh() {
        // Setting a listener replaces any earlier one, so repeated refresh calls still leave a
        // single click handler on the name.
        userNameTv.setOnClickListener {
            event.shrinkTask.setValue(Unit)
        }

        model.stringData.observe {
            userNameTv.text = it
        }

        model.booleanData.observe(NameWidthObserver())
    }

    /**
     * Shows or hides the tag, then lets UserNameShrinkTask fit the name beside it.
     */
    inner class NameWidthObserver : Observer<Boolean> {
        /**
         * Gives code that holds only this observer, such as the UserNameShrinkTask it is passed
         * to, a way back to the enclosing view.
         */
        val elementView: UserNameElementView
            get() = this@UserNameElementView

        override fun onChanged(isFold: Boolean) {
            // When isFold is true the tag is shown, and when it is false the tag is hidden through
            // setGone.
            if (isFold) {
                AoViewUtils.makeVisible(photoTagView)
            } else {
                AoViewUtils.setGone(photoTagView)
            }
            // Posting puts the task on the tag view's UI-thread queue instead of running it inside
            // onChanged, so the task runs after the visibility change has been made. The task
            // receives this observer and the same isFold value.
            photoTagView.post(UserNameShrinkTask(this, isFold))
        }
    }
}
