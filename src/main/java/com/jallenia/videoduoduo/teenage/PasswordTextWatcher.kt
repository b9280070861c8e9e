/*
 * Drives the lock screen's four-slot PIN display from its input field and unlocks once four
 * characters match. Each edit first blanks all four slots and greys their underlines. It then
 * stars one slot per entered character and reds the next slot's underline. At four characters it
 * checks the input through TeenageModeUtils. On success it clears the manager's usage time and
 * lock-screen flag, marks the password verified and finishes the activity.
 */
package com.jallenia.videoduoduo.teenage

import android.text.Editable
import android.text.TextWatcher
import com.ralterix.android.tools.common.ext.toColor
import toast.ToastUtil

class PasswordTextWatcher(private val activity: TeenageLockScreenActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val input = s?.toString() ?: return
        val length = input.length
        val colorRed = "#FF4C4C".toColor()
        val colorNormal = "#D8D8D8".toColor()
        activity.mDataBinding.mustInput1Tv.text = ""
        activity.mDataBinding.mustInput2Tv.text = ""
        activity.mDataBinding.mustInput3Tv.text = ""
        activity.mDataBinding.mustInput4Tv.text = ""
        activity.mDataBinding.mustInput1Any.setBackgroundColor(colorNormal)
        activity.mDataBinding.mustInput2Any.setBackgroundColor(colorNormal)
        activity.mDataBinding.mustInput3Any.setBackgroundColor(colorNormal)
        activity.mDataBinding.mustInput4Any.setBackgroundColor(colorNormal)
        // Example: length 2 stars slots 1 and 2 and reds slot 3; length 0, or anything above 4,
        // falls to else and reds slot 1.
        when (length) {
            1 -> {
                activity.mDataBinding.mustInput1Tv.text = "*"
                activity.mDataBinding.mustInput2Any.setBackgroundColor(colorRed)
            }
            2 -> {
                activity.mDataBinding.mustInput1Tv.text = "*"
                activity.mDataBinding.mustInput2Tv.text = "*"
                activity.mDataBinding.mustInput3Any.setBackgroundColor(colorRed)
            }
            3 -> {
                activity.mDataBinding.mustInput1Tv.text = "*"
                activity.mDataBinding.mustInput2Tv.text = "*"
                activity.mDataBinding.mustInput3Tv.text = "*"
                activity.mDataBinding.mustInput4Any.setBackgroundColor(colorRed)
            }
            4 -> {
                activity.mDataBinding.mustInput1Tv.text = "*"
                activity.mDataBinding.mustInput2Tv.text = "*"
                activity.mDataBinding.mustInput3Tv.text = "*"
                activity.mDataBinding.mustInput4Tv.text = "*"
            }
            else -> {
                activity.mDataBinding.mustInput1Any.setBackgroundColor(colorRed)
            }
        }
        if (length == 4) {
            if (TeenageModeUtils.verifyPassword(input)) {
                TeenageModeUtils.manager.usageTime = 0L
                TeenageModeUtils.manager.passwordVerified = true
                // Clearing lockScreenShown lets TeenageModeManager.showLockScreen open the screen
                // again later.
                TeenageModeUtils.manager.lockScreenShown = false
                activity.finish()
            } else {
                ToastUtil.show("密码错误，请重新输入")
                // Clearing the field re-enters afterTextChanged with empty text, which resets the
                // slots and reds slot 1 for a new attempt.
                activity.mDataBinding.mustInputEt.text = null
            }
        }
    }
}
