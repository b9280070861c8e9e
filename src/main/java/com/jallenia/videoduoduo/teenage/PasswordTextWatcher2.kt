/*
 * Drives a four-slot teenage-mode password screen. On every edit it redraws the slot indicators
 * from the field's length, and once four characters are in it acts on the hosting activity's type.
 * Type 0 is a two-pass setup: the first entry is stored in the activity's inputBuffer and the
 * second is compared against it. Type 1 verifies the password and switches the mode on, and any
 * other type verifies and switches it off. State lives in the activity (type, inputBuffer,
 * dataBinding) and in TeenageModeUtils.manager, which this watcher writes and whose listeners it
 * notifies.
 */
package com.jallenia.videoduoduo.teenage

import android.text.Editable
import android.text.TextWatcher
import com.jallenia.videoduoduo.databinding.ActivityTeenagePasswordBinding
import com.ralterix.android.tools.common.ext.toColor
import toast.ToastUtil

class PasswordTextWatcher2(
    private val activity: TeenagePasswordActivity
):TextWatcher {
    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
        //Nothing
    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
        //Nothing
    }

    /**
     * Every slot is first reset to blank and inactive. Then one asterisk is drawn per typed
     * character and the next empty slot is coloured, so length 2 shows two asterisks and
     * highlights slot 3.
     */
    override fun afterTextChanged(editable: Editable?) {
        editable?.run {
            val pwd = editable.toString()
            val len = pwd.length
            val binding = activity.dataBinding as ActivityTeenagePasswordBinding
            val colorActive = "#FF4C4C".toColor()
            val colorInactive = "#D8D8D8".toColor()
            binding.apply {
                mustInput1Tv.text = ""
                mustInput2Tv.text = ""
                mustInput3Tv.text = ""
                mustInput4Tv.text = ""
                mustInput1Any.setBackgroundColor(colorInactive)
                mustInput2Any.setBackgroundColor(colorInactive)
                mustInput3Any.setBackgroundColor(colorInactive)
                mustInput4Any.setBackgroundColor(colorInactive)
            }
            when(len){
                // Covers length 0, and anything over 4, so an empty field highlights the first
                // slot.
                !in 1..4 -> binding.apply {
                    mustInput1Any.setBackgroundColor(colorActive)
                }
                1 -> binding.apply {
                    mustInput1Tv.text = "*"
                    mustInput2Any.setBackgroundColor(colorActive)
                }
                2 -> binding.apply {
                    mustInput1Tv.text = "*"
                    mustInput2Tv.text = "*"
                    mustInput3Any.setBackgroundColor(colorActive)
                }
                3 -> binding.apply {
                    mustInput1Tv.text = "*"
                    mustInput2Tv.text = "*"
                    mustInput3Tv.text = "*"
                    mustInput4Any.setBackgroundColor(colorActive)
                }
                4 -> binding.apply {
                    mustInput1Tv.text = "*"
                    mustInput2Tv.text = "*"
                    mustInput3Tv.text = "*"
                    mustInput4Tv.text = "*"
                }
            }

            // setText(null) below fires this watcher again with length 0, which moves the
            // highlight back to the first slot.
            if(len == 4){
                val type = activity.type
                when(type){
                    0->{
                        // An empty buffer means this is the first entry, so it is kept and the
                        // screen asks for the same four characters under the confirm-password
                        // title.
                        if(activity.inputBuffer.isEmpty()){
                            activity.inputBuffer = pwd
                            binding.mustDescTv.text = "请设置4位密码"
                            binding.mustTitleTv.text = "确认密码"
                            binding.mustInputEt.setText(null)
                        }else{
                            if(pwd == activity.inputBuffer){
                                val manager = TeenageModeUtils.manager
                                if(pwd.isNotEmpty()){
                                    manager.password = pwd
                                    manager.saveModeAndPassword()
                                }
                                TeenageModeUtils.enableTeenageMode()
                                ToastUtil.show("青少年模式已开启")
                                activity.finish()
                            }else{
                                activity.inputBuffer = ""
                                binding.mustDescTv.text = "请设置4位密码"
                                binding.mustTitleTv.text = "设置密码"
                                binding.mustInputEt.setText(null)
                                ToastUtil.show("两次输入不一致")
                            }
                        }
                    }
                    1->{
                        // verifyPassword accepts any input when no password is stored, so this
                        // path can switch the mode on without one.
                        if(TeenageModeUtils.verifyPassword(pwd)){
                            TeenageModeUtils.enableTeenageMode()
                            ToastUtil.show("青少年模式已开启")
                            activity.finish()
                        }else{
                            ToastUtil.show("密码错误，请重新输入")
                            binding.mustInputEt.setText(null)
                        }
                    }
                    else->{
                        if(TeenageModeUtils.verifyPassword(pwd)){
                            val manager = TeenageModeUtils.manager
                            // The reset only runs if the mode is on: usage time is zeroed and
                            // saved, the lock-screen and verified flags are cleared, and listeners
                            // are told the mode is off. If the mode was already off, the toast and
                            // finish still happen.
                            if(manager.modeEnabled){
                                manager.modeEnabled = false
                                manager.usageTime = 0L
                                manager.saveModeAndPassword()
                                manager.saveUseTime()
                                manager.lockScreenShown = false
                                manager.passwordVerified = false
                                for(listener in manager.listeners){
                                    listener.onModeChanged(manager.modeEnabled)
                                }
                            }
                            ToastUtil.show("青少年模式已关闭")
                            activity.finish()
                        }else{
                            ToastUtil.show("密码错误，请重新输入")
                            binding.mustInputEt.setText(null)
                        }
                    }
                }
            }

        }
    }
}
