/*
 * Runnable, meant to be posted with a delay, that focuses an input and opens the soft keyboard;
 * type picks the cast applied to target, so a target that does not match its type throws
 * ClassCastException.
 */
package com.jallenia.videoduoduo.teenage

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.google.android.material.search.SearchView

/**
 * 延迟获取焦点并弹出软键盘
 */
class FocusTask(private val target: KeyEvent.Callback, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Type 0 expects the lock screen activity; SHOW_IMPLICIT asks for the keyboard on
                // its mustInputEt without forcing it.
                val activity = target as TeenageLockScreenActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.mDataBinding.mustInputEt, InputMethodManager.SHOW_IMPLICIT)
            }
            else ->  {
                val searchView = target as SearchView
                searchView.requestFocusAndShowKeyboardIfNeeded()
            }
        }
    }
}
