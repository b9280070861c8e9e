/*
 * Shows and hides one modal loading dialog at a time, held in the shared dialog field. Each show
 * method inflates its own layout, builds a Dialog with MyLoadingDialogStyle, stores it in the
 * field and shows it. closeDialog dismisses whatever the field holds and clears it, so it reaches
 * only the dialog from the most recent show call.
 */
package com.ralterix.android.tools.weather

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

object LoadingUtils {
    /**
     * Set by each show method and reset to null by closeDialog.
     */
    private var dialog: Dialog? = null

    /**
     * 隐藏等待框
     */
    fun closeDialog() {
        // The isShowing check skips dismissing a dialog that is already gone, and a second call
        // does nothing because the field is then null.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }

    /**
     * 等待框，带动画
     */
    fun showAudioLoadingDialog(context: Context) {
        // The view is inflated with no parent, so the layout params of its XML root are not
        // applied, and the window size is set below instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading3, null)
        val iv_turn = view.findViewById<LottieAnimationView>(R.id.iv_turn)
        iv_turn.playAnimation()
        dialog = Dialog(context, R.style.MyLoadingDialogStyle).apply {
            // Not cancelable, so the back key cannot close it and only closeDialog can.
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(view)

        // The window is null-checked, and when present it is stretched to full screen and centred.
        dialog?.window?.let {

            val params = it.attributes

            params.width = ViewGroup.LayoutParams.MATCH_PARENT

            params.height = ViewGroup.LayoutParams.MATCH_PARENT

            it.setGravity(Gravity.CENTER)

            // Assigning the attributes back is what makes the window apply the changed width and
            // height.
            it.attributes = params

        }

        dialog?.show()
    }

    fun showLoadingDialog(context: Context, msg: String = "加载中...") {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading1, null)
        val tipTextView = view.findViewById<TextView>(R.id.tipTextView)
        tipTextView.text = msg
        dialog = Dialog(context, R.style.MyLoadingDialogStyle).apply {
            // Unlike the other two, this dialog can be cancelled with back. A dialog cancelled
            // this way stays in the field until closeDialog runs.
            setCancelable(true)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(view)


        dialog?.show()
    }
    /**
     * 等待框，带文字
     */
    fun showVideoLoadingDialog(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading2, null)
        val tipTextView = view.findViewById<TextView>(R.id.tipTextView)
        val iv_turn = view.findViewById<LottieAnimationView>(R.id.iv_turn)
        // The Lottie animation starts before the dialog is shown.
        iv_turn.playAnimation()
        dialog = Dialog(context, R.style.MyLoadingDialogStyle).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(view)

        dialog?.window?.let {

            val params = it.attributes

            params.width = ViewGroup.LayoutParams.MATCH_PARENT

            params.height = ViewGroup.LayoutParams.MATCH_PARENT

            it.setGravity(Gravity.CENTER)

            it.attributes = params

        }

        dialog?.show()
    }
}
