/*
 * Shows a centered dialog whose layout holds a container that callers fill with their own views.
 * setCustomView inflates the given layout using that container for layout params, then appends it,
 * so each call adds another child.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.ralterix.android.tools.base.CustomBaseDialog

class CoinAdBottomDialog(context: Context, @StyleRes theme: Int = R.style.CommonCloseDialogTheme) : CustomBaseDialog(context, theme) {

    init {
        this.setContentView(R.layout.ui_coin_ad_bottom_dialog)
        this.setWindowAnimations(android.R.style.Animation_Toast)
        this.setGravity(Gravity.CENTER)
    }

    /**
     * Lazy so the lookup runs after init has set the content view. If the id is missing this is
     * null and added views are silently dropped.
     */
    private val containerLayout by lazy { this.findViewById<ViewGroup?>(R.id.ll_ui_container) }

    fun setCustomView(@LayoutRes layoutId: Int) {
        this.setCustomView(LayoutInflater.from(this.context).inflate(layoutId, containerLayout, false))
    }

    private fun setCustomView(view: View) {
        containerLayout?.addView(view)
    }

}
