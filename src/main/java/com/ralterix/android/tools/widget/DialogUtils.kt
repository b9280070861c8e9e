/*
 * Creates, shows and returns three ready-made dialogs: a top-anchored permission tip, a looping
 * wheel picker that reports the chosen index, and a full-screen result panel. Each builder
 * inflates its layout without a parent, sets the content view and calls show itself. Callers get a
 * dialog that is already visible and keep the return value to dismiss it later.
 */
package com.ralterix.android.tools.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralterix.android.tools.common.DisplayHelper
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.toColor
import com.wx.wheelview.widget.WheelView

import wheel.WheelTextAdapter

object DialogUtils {

    /**
     * No button is wired here, so the returned dialog closes through the default cancel behaviour
     * or when the caller calls dismiss.
     */
    fun showPermissionTipsDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_emote_tips, null)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(context, com.ralterix.android.tools.base.R.color.transparent))
        )
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(view)
        dialog.show()
        // The window attributes are read after show, edited and assigned back, and that assignment
        // applies the new gravity, width and animation.
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        params?.gravity = Gravity.TOP
        // Width is the screen width minus 60; for example, a 1080 wide screen gives 1020.
        params?.width = DisplayHelper.getScreenWidth(context) - 60 //宽度设置
        //弹出
        params?.windowAnimations = com.ralterix.android.tools.base.R.style.MyDialogAnimationCenter
        dialog.window?.attributes = params
        return dialog
    }

    fun showPickDialog(
        context: Context,
        list: ArrayList<String>,
        position: Int = 0,
        callback: (Int) -> Unit,
    ): Dialog {
        // The listener and the confirm click both capture this value. If the wheel never reports a
        // selection, confirm hands back the initial position unchanged.
        var selection = position
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pick, null)
        view.findViewById<View>(R.id.must_cancel_any)?.clickDelay {
            dialog.dismiss()
        }
        // Only the confirm path calls back; cancel closes without reporting a choice.
        view.findViewById<View>(R.id.must_confirm_any)?.clickDelay {
            callback(selection)
            dialog.dismiss()
        }
        view.findViewById<WheelView<String>>(R.id.must_wheel_view)?.apply {
            setWheelAdapter(WheelTextAdapter(context))
            setWheelData(list)
            setSelection(position)
            // Looping lets the list wrap from the last item back to the first while scrolling.
            setLoop(true)
            val style = WheelView.h()
            style.d = 15
            style.b = "#4D333333".toColor()
            style.e = 18
            style.c = "#333333".toColor()
            style.a = "#F0F0F0".toColor()
            setSkin(WheelView.Skin.Holo)
            setStyle(style)
            setOnWheelItemSelectedListener(
                WheelView.OnWheelItemSelectedListener { index, _: String? ->
                    selection = index
                }
            )
        }
        dialog.setContentView(view)
        // Stretch the dialog window to full screen once shown
        dialog.setOnShowListener {
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Back presses and outside touches can't close it, so the user leaves only through cancel
        // or confirm.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /** The pick dialog on show: its window fills the screen. */
    fun expandPickDialogOnShow(dialog: Dialog, shown: android.content.DialogInterface) {
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /** The saccade result dialog on show: its window fills the screen. */
    fun expandSaccadeDialogOnShow(dialog: Dialog, shown: android.content.DialogInterface?) {
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun showSaccadeResultDialog(context: Context, content: String): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_saccade_result, null)
        view.findViewById<View>(R.id.must_cancel_any)?.clickDelay {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.must_content_tv)?.apply {
            // An empty content string is replaced by a fixed placeholder, so the text view never
            // shows blank.
            text = content.ifEmpty {
                "无"
            }
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // This dialog is left cancelable by default, so unlike the pick dialog a back press also
        // closes it.
        dialog.show()
        return dialog
    }

}
