/*
 * Inflates the default network-error layout into this FrameLayout and keeps references to its
 * title, content and retry-button text views. applyDarkTheme recolours those views. Each time this
 * view itself becomes visible, a DarkThemeRunnable built from this view is posted on the retry
 * button.
 */
package com.bytedance.awemeopen.apps.framework.framework.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.awemeopen.DarkThemeRunnable
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView

open class AosDefaultNetErrorView : FrameLayout {
    @JvmField
    var titleView: DmtTextView? = null
    @JvmField
    var contentView: DmtTextView? = null
    @JvmField
    var retryButton: DmtTextView? = null

    /**
     * Every constructor ends in initViews, so the three text-view fields are filled however the
     * view is created.
     */
    constructor(context: Context): super(context) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        initViews()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        initViews()
    }

    fun initViews() {
        // Attaching to this view adds the inflated children here, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.aos_view_default_net_error_info, this, true)
        val imageView = findViewById<ImageView>(R.id.image_info)
        titleView = findViewById(R.id.title_info)
        contentView = findViewById(R.id.content_info)
        retryButton = findViewById(R.id.retry_btn)
    }

    fun applyDarkTheme() {
        // Safe calls turn each line into a no-op for any id that findViewById did not find.
        titleView?.setTextColor(resources.getColor(R.color.aos_const_text_inverse2))
        contentView?.setTextColor(resources.getColor(R.color.aos_reverse_t_tertiary))
        retryButton?.setBackgroundResource(R.drawable.aos_dark_theme_bg_retry_button)
        retryButton?.setTextColor(resources.getColor(R.color.aos_const_text_inverse2))
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only changes to this view itself count, not changes to an ancestor. The runnable is
        // posted, so it runs later from the retry button's queue rather than inside this callback.
        if (changedView == this && visibility == View.VISIBLE) {
            retryButton?.post(DarkThemeRunnable(this))
        }
    }
}
