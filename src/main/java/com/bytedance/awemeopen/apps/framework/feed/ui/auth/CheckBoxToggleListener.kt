/*
 * Flips the round checkbox's checked state on each click and redraws it.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.auth

import android.view.View

internal class CheckBoxToggleListener(private val box: AuthBottomRoundCheckBox) : View.OnClickListener {

    override fun onClick(v: View) {
        box.checked = !box.checked
        box.invalidate()
    }
}
