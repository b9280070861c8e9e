/*
 * Builds and shows a location-permission dialog in a fragment's activity, wiring its close,
 * not-allow and allow controls to the caller's callbacks. Two helpers hold the same click handling
 * for a dialog that is passed in.
 */
package com.ralterix.android.tools.weather

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.ralterix.android.tools.base.BaseFragment

@SuppressLint("SetTextI18n")
object LibDialogHelper {

    fun showPerMissionLocationDialog(fragment: BaseFragment<*>, refuse: () -> Unit, agree: () -> Unit): Dialog {

        // requireActivity throws if the fragment is not attached, so this must be called while it
        // is.
        val dialog = Dialog(fragment.requireActivity(), com.ralterix.android.tools.base.R.style.NormalDialogStyle)
        val contentView = LayoutInflater.from(fragment.requireActivity()).inflate(
            R.layout.dialog_permission_location, null
        )
        // The close icon and the not-allow button both count as refusal: refuse runs before the
        // dialog is dismissed.
        contentView.findViewById<View>(R.id.ivClose).let {
            it.setOnClickListener {
                refuse.invoke()
                dialog.dismiss()
            }
        }
        contentView.findViewById<View>(R.id.tv_not_allow).let {
            it.setOnClickListener {
                refuse.invoke()
                dialog.dismiss()
            }
        }
        contentView.findViewById<View>(R.id.tv_allow).let {
            it.setOnClickListener {
                agree.invoke()
                dialog.dismiss()
            }
        }
        dialog.setContentView(contentView)
        val dialogWindow = dialog.window


        dialogWindow?.let { window ->
            val lp = window.attributes
            window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Width is written through window.attributes and height through lp; assigning lp back
            // makes the window apply the full-width, content-height size.
            window.attributes = lp
        }
        // Back presses and outside taps dismiss the dialog without calling either refuse or agree.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog

    }

    /** The location dialog's "not allow" button: [refuse] runs, then the dialog closes. */
    fun onNotAllowClick(refuse: () -> Unit, dialog: Dialog, v: View?) {
        refuse.invoke()
        dialog.dismiss()
    }

    /**
     * A dialog's close button: dismisses [dialog], then calls [onClose]. The clicked view is not used.
     */
    fun handleCloseClick(onClose: () -> Unit, dialog: Dialog, v: View?) {
        dialog.dismiss()
        onClose.invoke()
    }

}
