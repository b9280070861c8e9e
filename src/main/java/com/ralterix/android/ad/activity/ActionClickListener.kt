/*
 * Routes a click by mode. Mode 0 reads the three arguments as a reward activity, a jump type and a
 * click URL, and hands them to JumpUtils. Any other mode reads them as a dialog, a view and a
 * callback.
 */
package com.ralterix.android.ad.activity

import android.app.Dialog
import android.view.View
import com.ralterix.android.ad.utils.GlobalLayoutCallback
import app.util.JumpUtils

class ActionClickListener(
        private val mode: Int,
        private val arg1: Any,
        private val arg2: Any,
        private val arg3: Any
        ) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = arg1 as LocalRewardActivity
                // A null jump type or click URL becomes an empty string before the jump.
                val jumpType = arg2 as String? ?: ""
                val clickUrl = arg3 as String? ?: ""
                JumpUtils.jumpByType(activity, jumpType, clickUrl)
            }
            else -> {
                val dialog = arg1 as Dialog
                @Suppress("UNCHECKED_CAST")
                val clickCallback = arg3 as () -> Unit
                dialog.dismiss()
                (arg2 as View).viewTreeObserver.removeOnGlobalLayoutListener(GlobalLayoutCallback(clickCallback))
            }
        }
    }

}
