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
 * Picks a loan's length in months, from the usual terms or typed in, and hands it back to the
 * starter as the string extra [KEY_VALUE].
 */
class LoanCountLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        const val KEY_VALUE = "value"
        private val MONTHS = intArrayOf(6, 12, 24, 36, 60, 120, 180, 240, 300, 360)

        /** The back button closes the screen; the confirm button hands back the typed months. */
        @JvmStatic
        fun onViewClick(activity: LoanCountLibActivity, view: View?) {
            if (view?.id == R.id.must_confirm_any) {
                val months = activity.findViewById<EditText>(R.id.must_custom_et).text.toString().toIntOrNull()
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
        findViewById<TextView>(R.id.must_title_tv)?.text = "贷款期限"
        findViewById<EditText>(R.id.must_custom_et).hint = "自定义月数"
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_confirm_any).setOnClickListener { onViewClick(this, it) }
        val labels = MONTHS.map { if (it % 12 == 0) "${it / 12}年（${it}期）" else "${it}个月（${it}期）" }
        val list = findViewById<ListView>(R.id.must_list_view)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, labels)
        list.setOnItemClickListener { _, _, position, _ -> pick(MONTHS[position].toString()) }
    }

    fun pick(value: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_VALUE, value))
        finish()
    }
}
