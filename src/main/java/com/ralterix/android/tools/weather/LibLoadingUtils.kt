/*
 * Shows three kinds of loading dialog in one shared slot: a text dialog with a message, and video
 * and audio variants that play a Lottie animation over the whole window. Each show builds its view
 * first, then closes any held dialog, then creates, configures and shows a new one, so at most one
 * is tracked at a time.
 */
package com.ralterix.android.tools.weather

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/**
 * One shared dialog slot. Each show call dismisses the earlier dialog before replacing this
 * reference, so closeDialog dismisses the one that is showing.
 */
object LibLoadingUtils {

    /**
     * 单例 加载 Loadingdialog
     */
    private var dialog: Dialog? = null

    /**
     * 关闭 loading
     */
    fun closeDialog() {
        // Does nothing when no dialog is held; one whose activity is gone is only dropped.
        runCatching { dialog?.dismiss() }
        dialog = null
    }

    fun showLoadingDialog(
        context: Context, msg: String = "加载中..."
    ) {

        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading1, null)

        val tipTextView = contentView.findViewById<View>(R.id.tipTextView) as TextView
        tipTextView.text = msg

        closeDialog()
        dialog = Dialog(context, R.style.MyLoadingDialogStyle)
        // Only the text dialog can be cancelled by the back key. No cancel listener is set, so a
        // cancelled dialog stays referenced until the next closeDialog or show call.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(contentView)
        dialog?.show()

    }

    fun showVideoLoadingDialog(
        context: Context
    ) {

        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading2, null)

        val tipTextView = contentView.findViewById<View>(R.id.tipTextView) as TextView
        val iv_turn = contentView.findViewById<View>(R.id.iv_turn) as LottieAnimationView
        iv_turn.playAnimation()

        closeDialog()
        dialog = Dialog(context, R.style.MyLoadingDialogStyle)
        // Neither the back key nor an outside tap closes this dialog, so it stays until
        // closeDialog or another show call.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(contentView)
        dialog?.window?.let { window ->

            //设置宽高
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Filling both dimensions with centered gravity makes the dialog cover the whole
            // window.
            window.setGravity(Gravity.CENTER)
            window?.attributes = lp

        }
        dialog?.show()

    }

    fun showAudioLoadingDialog(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading3, null)
        val iv_turn = contentView.findViewById<View>(R.id.iv_turn) as LottieAnimationView
        iv_turn.playAnimation()
        closeDialog()
        dialog = Dialog(context, R.style.MyLoadingDialogStyle)
        // Uses the same cancel rules and full-window size as the video dialog, with its own layout
        // and no tip text lookup.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setContentView(contentView)
        dialog?.window?.let { window ->
            //设置宽高
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setGravity(Gravity.CENTER)
            window?.attributes = lp
        }
        dialog?.show()
    }
}
