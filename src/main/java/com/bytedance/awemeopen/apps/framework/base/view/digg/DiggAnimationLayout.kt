/*
 * Stacks centered 36dp digg icon views in a FrameLayout, keyed by string in diggViews, and adds a
 * "common" view at construction. The type property picks which keyed view receives selection
 * changes from setSelected.
 */
package com.bytedance.awemeopen.apps.framework.base.view.digg

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bytedance.awemeopen.R
import java.util.HashMap

class DiggAnimationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val diggViews: HashMap<String, View> = hashMapOf()

    var type: String? = "common"
        set(value) {
            field = value
        }
        get() {
            // Null or empty falls back to "common", so setSelected still looks up a key after type
            // is cleared.
            return if (!field.isNullOrEmpty()) {
                field
            } else {
                "common"
            }
        }

    init {
        addDiggView("common")
    }


    fun addDiggView(key: String) {
        val diggView = DiggAnimationView(context)
        // Uses the system display metrics, not the context's resources: at density 2.0 this is
        // 72px.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val params = FrameLayout.LayoutParams(size, size)
        params.gravity = Gravity.CENTER
        diggView.layoutParams = params
        diggView.isFocusableInTouchMode = false
        diggView.isFocusable = false
        diggView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        diggView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        diggView.setImageDrawable(
            ContextCompat.getDrawable(
                diggView.context,
                R.drawable.aos_feed_item_icon_digg
            )
        )
        addView(diggView)
        // Reusing a key adds a second child and replaces the map entry. The earlier view stays in
        // the layout but can no longer be reached through diggViews.
        diggViews[key] = diggView
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Only the view for the current type changes state. Other keyed views keep their state,
        // and a type with no entry changes nothing.
        diggViews[type]?.isSelected = selected
    }
}
