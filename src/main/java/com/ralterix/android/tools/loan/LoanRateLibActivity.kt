package com.ralterix.android.tools.loan

import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.MultiClickListener

/**
 * Picks a loan's annual rate in percent, from common rates or typed in, and hands it back to the
 * starter as the string extra LoanCountLibActivity.KEY_VALUE.
 */
class LoanRateLibActivity : LoanPickLibActivity() {

    companion object {
        private val RATES = arrayOf("3.10", "3.60", "3.95", "4.20", "4.35", "4.65", "4.90", "5.39", "5.88")

        /** The back button closes the screen; the confirm button hands back the typed rate. */
        @JvmStatic
        fun onViewClick(activity: LoanRateLibActivity, view: View?) {
            if (view?.id == R.id.must_confirm_any) {
                val rate = activity.customText().toDoubleOrNull()
                if (rate == null || rate < 0) {
                    activity.showToast("请输入年利率")
                    return
                }
                activity.pick(rate.toString())
            } else {
                activity.finish()
            }
        }
    }

    override val pickTitle = "贷款利率"

    override val customHint = "自定义年利率(%)"

    override val values = RATES.toList()

    override val clickListener: View.OnClickListener = MultiClickListener(7, this)

    override fun label(value: String): String = "年利率 $value%"
}
