/*
 * Base for popup dialogs whose subclasses supply a layout id. The dialog has no title, ignores
 * outside taps and is shown in a transparent, full-width, content-height window with a custom
 * animation. Showing is throttled by isRepeatedShow, which keeps its own companion state apart
 * from the bottom-sheet base, and a show that throws is retried with a commit that allows state
 * loss.
 */
package com.jallenia.videoduoduo.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.LogHelper

abstract class BaseDialogFragment() : AppCompatDialogFragment() {

    abstract fun getLayoutId() : Int

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog :Dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is styled here, after onCreateDialog has produced the dialog; MATCH_PARENT
        // width makes the layout span the screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.CustomDialogFragmentAnimation)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            attributes.gravity = Gravity.NO_GRAVITY
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!isRepeatedShow(tag)) {
                super.show(manager, tag)
            }
        } catch (ex: IllegalStateException) {
            // When the normal show throws, the fragment is still added through a
            // state-loss-tolerant commit, so the dialog appears anyway.
            LogHelper.logError(Log.getStackTraceString(ex))
            //show失败时改为允许状态丢失的方式提交
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // -1 takes the place of a back-stack id when the show is skipped.
        return if (!isRepeatedShow(tag)) super.show(transaction, tag) else -1
    }

    fun isRepeatedShow(tag: String?): Boolean{
        // A matching tag (null included) within 500 ms of the last call is skipped. Because the
        // time is refreshed even on skipped calls, a call every 400 ms stays suppressed after the
        // first one.
        val ret = tag == lastTag && (SystemClock.uptimeMillis() - lastShowTime < 500)
        lastTag = tag
        lastShowTime = SystemClock.uptimeMillis()
        return ret
    }

    companion object{
        var lastTag : String? = null
        var lastShowTime : Long = 0
    }
}
