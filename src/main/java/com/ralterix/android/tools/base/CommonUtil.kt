package com.ralterix.android.tools.base

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * The click handlers that the tools library's and the app's dialogs share, and the two permission
 * dialogs of the permission requests.
 */
object CommonUtil {

    /**
     * A dialog's action: the dialog closes, then [click] runs.
     */
    fun onDialogClick(click: () -> Unit, dialog: Dialog, view: View?) {
        dialog.dismiss()
        click()
    }

    /**
     * A dialog button: the dialog closes, then [click] runs.
     */
    fun onDialogButtonClick(click: () -> Unit, dialog: Dialog, view: View?) {
        dialog.dismiss()
        click()
    }

    /**
     * A view that only closes its dialog.
     */
    fun onDialogViewClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * The confirm button of a dialog: the dialog closes, then [confirm] runs.
     */
    fun onConfirmClick(confirm: () -> Unit, dialog: Dialog, view: View?) {
        dialog.dismiss()
        confirm()
    }

    /**
     * The cancel button of a dialog: the dialog closes, then [cancel] runs.
     */
    fun onCancelClick(cancel: () -> Unit, dialog: Dialog, view: View?) {
        dialog.dismiss()
        cancel()
    }

    /**
     * Shows at the top of the screen why the permission of [type] is asked for, while the system
     * asks for it; the caller dismisses the returned dialog once the request is answered.
     */
    fun showPermissionTipsDialog(activity: FragmentActivity, type: PermissionTypeEnum): Dialog {
        val dialog = Dialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permissioni_tip, null)
        view.findViewById<TextView>(R.id.tv_title).text = type.title
        view.findViewById<TextView>(R.id.tv_content).text = type.content
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0f)
        dialog.show()
        dialog.window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.TOP
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        return dialog
    }

    /**
     * Tells the user that a permission was refused for good and offers the app's settings page:
     * [toSettings] runs on the confirm button, [cancel] on the cancel button; both close the dialog.
     */
    fun showStateNeverDialog(activity: Activity, toSettings: () -> Unit, cancel: () -> Unit): Dialog {
        val dialog = Dialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_never, null)
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener { onConfirmClick(toSettings, dialog, it) }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { onCancelClick(cancel, dialog, it) }
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
