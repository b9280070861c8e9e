/*
 * Base for bottom-sheet dialogs whose subclasses supply only a layout id. This class builds the
 * dialog with a fixed style, makes the sheet container transparent and dismisses the sheet when it
 * is swiped away. Both show overloads go through isRepeatedShow, whose last tag and time sit in
 * the companion object, so every instance and subclass shares that state.
 */
package com.jallenia.videoduoduo.ui.base

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.LogHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Suppress("LeakingThis")
abstract class BaseBottomSheetDialogFragment(): BottomSheetDialogFragment() {

    protected open val bottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // 监听底部弹窗的状态变化，当弹窗向下滑出时取消Dialog
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Allowing state loss stops a swipe-out from throwing after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    abstract fun getLayoutId() :Int

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * The inflated view sits inside the sheet's container, and clearing that parent's background
     * lets the layout's own background show.
     */
    final override fun onStart() {
        super.onStart()
        //弹窗容器背景设为透明
        (view?.parent as View).setBackgroundColor(
            resources.getColor(
                android.R.color.transparent
            )
        )

    }



    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An IllegalStateException from showing is only logged, so the sheet simply does not
            // appear.
            if (!isRepeatedShow(tag)) {
                super.show(manager, tag)
            }
        } catch (ex: IllegalStateException) {
            LogHelper.logError(Log.getStackTraceString(ex))
        }
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return if (!isRepeatedShow(tag)) super.show(transaction, tag) else -1
    }

    fun isRepeatedShow(tag: String?): Boolean{
        // The same tag within 500 ms counts as a repeat, and two null tags also match. The time is
        // recorded even for suppressed calls, so shows at 1000, 1300 and 1700 ms with one tag keep
        // only the first, because each gap is under 500 ms.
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
