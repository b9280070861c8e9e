/*
 * Routes a click to one of several actions chosen by the integer kind passed at construction,
 * casting the untyped target to the type that action needs. Kind 0 dismisses a certification
 * dialog, 1 dismisses a dialog and copies fixed text to the clipboard, 2 re-fires a TextView's
 * click, and 3 and every other value pass the click to static handlers.
 */
package com.jallenia.videoduoduo.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.didichuxing.doraemonkit.util.Utils
import com.ralterix.android.tools.calculation.AreaConversionActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import dialog.AppDialog as CommonDialog
import toast.ToastUtil

class ActionClickListener(
    private val kind: Int,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CertificationDialog).dismiss()
            1 -> {
                val dialog = target as CommonDialog
                dialog.dismiss()
                // Clipboard failures are only logged, so the dialog stays dismissed even if the
                // copy and the toast do not happen.
                try {
                    (Utils.getApp().getSystemService("clipboard") as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, "123456789"))
                    ToastUtil.show("复制QQ号成功")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> (target as TextView).performClick()
            3 -> AreaConversionActivity.handleClick(target as AreaConversionActivity, v)
            else -> RewardDialogUtils.onDialogClick(target as Dialog, v)
        }
    }
}
