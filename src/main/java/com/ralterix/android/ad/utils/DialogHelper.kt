/*
 * Builds the ad feedback flow: a full-width main dialog with seven close reasons and an "other
 * suggestion" entry that opens a second, bottom-anchored dialog with a text box. Each button that
 * finishes the flow dismisses its dialog and then calls onClose. The second dialog keeps its tip
 * view above the keyboard through KeyboardLayoutListener, which calls back into
 * setTipBottomMargin.
 */
package com.ralterix.android.ad.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralterix.android.ad.core.R

object DialogHelper {
    /**
     * The tip's parent must be a RelativeLayout, because the params are cast unchecked. When
     * visible is false, the margin is reset to 0 and bottomMargin is ignored. Reassigning
     * layoutParams makes the view lay out again.
     */
    fun setTipBottomMargin(visible: Boolean, view: TextView, bottomMargin: Int) {
        if (visible) {
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin
            view.layoutParams = layoutParams
        } else {
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = 0
            view.layoutParams = layoutParams
        }
    }

    fun showAdFeedbackDialog(onClose: () -> Unit, activity: Activity) {
        // 其他建议弹窗
        fun showOtherSuggestionDialog() {
            val dialog = Dialog(activity, R.style.FeedSuggestionDialogStyle)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_other_suggestion, null)

            // 初始化视图
            val ivClose: View = view.findViewById(R.id.iv_close)
            val tvSubmit: View = view.findViewById(R.id.tv_submit)
            val et: EditText = view.findViewById(R.id.et)
            val tvTip: TextView = view.findViewById(R.id.tv_tip)
            // One listener instance is kept so that the exact object added to the tree observer
            // can be removed later.
            val layoutListener = KeyboardLayoutListener(tvTip, view)

            // 关闭按钮点击事件
            ivClose.setOnClickListener {
                // Removed while the view is still attached: after dismiss its tree observer is a new one.
                view.viewTreeObserver.removeOnGlobalLayoutListener(
                    layoutListener
                )
                dialog.dismiss()
                onClose.invoke()
            }

            // 提交按钮点击事件
            tvSubmit.setOnClickListener {
                view.viewTreeObserver.removeOnGlobalLayoutListener(
                    layoutListener
                )
                dialog.dismiss()
                onClose.invoke()
            }

            // 输入框文字变化监听
            et.addTextChangedListener(RemainingCountWatcher(tvTip))


            dialog.setContentView(view)
            // The window attributes are changed and written back so the window applies full width
            // and bottom gravity; if there is no window, this step is skipped.
            dialog.window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                dialog.window?.attributes = this
            }
            // 布局监听
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }

        // 创建主弹窗
        val dialog = Dialog(activity, R.style.FeedCloseDialogStyle)
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_close_feed, null)

        // 初始化视图
        val tv1: TextView = view.findViewById(R.id.tv1)
        val tv2: TextView = view.findViewById(R.id.tv2)
        val tv3: TextView = view.findViewById(R.id.tv3)
        val tv4: TextView = view.findViewById(R.id.tv4)
        val tv5: TextView = view.findViewById(R.id.tv5)
        val tv6: TextView = view.findViewById(R.id.tv6)
        val tv7: TextView = view.findViewById(R.id.tv7)
        val tvOtherSuggestion: TextView = view.findViewById(R.id.tv_suggestion)

        // 设置点击事件，其余选项与第一项相同
        tv1.setOnClickListener { dialog.dismiss();onClose.invoke() }
        // The other six reasons reuse tv1's handler through performClick, so all seven dismiss the
        // dialog and call onClose the same way.
        tv2.setOnClickListener { tv1.performClick() }
        tv3.setOnClickListener { tv1.performClick() }
        tv4.setOnClickListener { tv1.performClick() }
        tv5.setOnClickListener { tv1.performClick() }
        tv6.setOnClickListener { tv1.performClick() }
        tv7.setOnClickListener { tv1.performClick() }
        // The main dialog closes here without calling onClose, which is left to the suggestion
        // dialog's close or submit button. Cancelling either dialog by back press or an outside
        // touch never calls onClose.
        tvOtherSuggestion.setOnClickListener {
            dialog.dismiss()
            showOtherSuggestionDialog()
        }

        dialog.setContentView(view)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = this
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
