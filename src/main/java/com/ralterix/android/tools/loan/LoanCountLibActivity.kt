package com.ralterix.android.tools.loan

import android.view.View
import com.jallenia.videoduoduo.ui.earn.activity.DialogActionClickListener

/**
 * Picks a loan's length in months, from the usual terms or typed in, and hands it back to the
 * starter as the string extra [KEY_VALUE].
 */
class LoanCountLibActivity : LoanPickLibActivity() {

    companion object {
        const val KEY_VALUE = "value"
        private val MONTHS = intArrayOf(6, 12, 24, 36, 60, 120, 180, 240, 300, 360)

        /** The back button closes the screen; the confirm button hands back the typed months. */
        @JvmStatic
        fun onViewClick(activity: LoanCountLibActivity, view: View?) {
            if (view?.id == R.id.must_confirm_any) {
                val months = activity.customText().toIntOrNull()
                if (months == null || months <= 0) {
                    activity.showToast("请输入贷款月数")
                    return
                }
                activity.pick(months.toString())
            } else {
                activity.finish()
            }
        }
    }

    override val pickTitle = "贷款期限"

    override val customHint = "自定义月数"

    override val values = MONTHS.map { it.toString() }

    override val clickListener: View.OnClickListener = DialogActionClickListener(this, 4)

    override fun label(value: String): String {
        val months = value.toInt()
        return if (months % 12 == 0) "${months / 12}年（${months}期）" else "${months}个月（${months}期）"
    }
}
