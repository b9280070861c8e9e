package com.ralterix.android.tools.loan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

/**
 * Picks a loan's annual rate in percent, from common rates or typed in, and hands it back to the
 * starter as the string extra LoanCountLibActivity.KEY_VALUE.
 */
class LoanRateLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private val RATES = arrayOf("3.10", "3.60", "3.95", "4.20", "4.35", "4.65", "4.90", "5.39", "5.88")

        /** The back button closes the screen; the confirm button hands back the typed rate. */
        @JvmStatic
        fun onViewClick(activity: LoanRateLibActivity, view: View?) {
            if (view?.id == R.id.must_confirm_any) {
                val rate = activity.findViewById<EditText>(R.id.must_custom_et).text.toString().toDoubleOrNull()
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

    override fun getLayoutId(): Int = R.layout.activity_lib_loan_pick

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<TextView>(R.id.must_title_tv)?.text = "贷款利率"
        findViewById<EditText>(R.id.must_custom_et).hint = "自定义年利率(%)"
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_confirm_any).setOnClickListener { onViewClick(this, it) }
        val list = findViewById<ListView>(R.id.must_list_view)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, RATES.map { "年利率 $it%" })
        list.setOnItemClickListener { _, _, position, _ -> pick(RATES[position]) }
    }

    fun pick(value: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(LoanCountLibActivity.KEY_VALUE, value))
        finish()
    }
}
