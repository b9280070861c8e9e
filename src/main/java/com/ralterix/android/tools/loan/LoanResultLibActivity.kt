package com.ralterix.android.tools.loan

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The full repayment schedule of a loan: totals, then one row a month with the payment, its
 * principal and interest and what is still owed. The amount (yuan), months, annual rate (percent)
 * and way of repaying come from the starter.
 */
class LoanResultLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** Equal monthly payments (principal and interest together). */
        const val TYPE_EQUAL_INSTALMENT = 0
        /** The same principal every month, interest on what is still owed. */
        const val TYPE_EQUAL_PRINCIPAL = 1

        private const val KEY_AMOUNT = "amount"
        private const val KEY_MONTHS = "months"
        private const val KEY_RATE = "rate"
        private const val KEY_TYPE = "type"

        /** The back button: closes the screen. */
        @JvmStatic
        fun onViewClick(activity: LoanResultLibActivity, view: View?) {
            activity.finish()
        }

        fun startActivity(context: Context, amount: Double, months: Int, rate: Double, type: Int) {
            val intent = Intent(context, LoanResultLibActivity::class.java)
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_MONTHS, months)
            intent.putExtra(KEY_RATE, rate)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }

        /**
         * The schedule of [amount] yuan over [months] months at [rate] percent a year, repaid the
         * [type] way: one row a month, amounts in yuan to two decimals.
         */
        fun schedule(amount: Double, months: Int, rate: Double, type: Int): List<LoanModel> {
            val rows = ArrayList<LoanModel>()
            val monthRate = rate / 100 / 12
            var owed = amount
            val instalment = if (monthRate == 0.0) amount / months
            else amount * monthRate * Math.pow(1 + monthRate, months.toDouble()) /
                    (Math.pow(1 + monthRate, months.toDouble()) - 1)
            for (month in 1..months) {
                val interest = owed * monthRate
                val principal = if (type == TYPE_EQUAL_PRINCIPAL) amount / months else instalment - interest
                owed -= principal
                rows.add(
                    LoanModel(
                        month.toString(), money(principal + interest), money(principal),
                        money(interest), money(if (month == months) 0.0 else owed)
                    )
                )
            }
            return rows
        }

        /** Sum of column [pick] (payment 2, principal 3, interest 4) over [rows]. */
        fun total(rows: List<LoanModel>, pick: Int): String {
            var sum = BigDecimal.ZERO
            rows.forEach {
                sum = sum.add(BigDecimal(if (pick == 2) it.str2 else if (pick == 3) it.str3 else it.str4))
            }
            return sum.setScale(2, RoundingMode.HALF_UP).toPlainString()
        }

        fun money(value: Double): String =
            BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    override fun getLayoutId(): Int = R.layout.activity_lib_loan_result

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { onViewClick(this, it) }

        val type = intent.getIntExtra(KEY_TYPE, TYPE_EQUAL_INSTALMENT)
        findViewById<TextView>(R.id.must_title_tv)?.text =
            if (type == TYPE_EQUAL_PRINCIPAL) "等额本金还款明细" else "等额本息还款明细"
        val rows = schedule(
            intent.getDoubleExtra(KEY_AMOUNT, 0.0), intent.getIntExtra(KEY_MONTHS, 1),
            intent.getDoubleExtra(KEY_RATE, 0.0), type
        )
        findViewById<TextView>(R.id.must_total_pay_tv)?.text = total(rows, 2)
        findViewById<TextView>(R.id.must_total_interest_tv)?.text = total(rows, 4)

        // Row 0 holds the column titles; LoanAdapter leaves it untinted.
        val data = ArrayList<LoanModel>()
        data.add(LoanModel("期数", "月供(元)", "本金(元)", "利息(元)", "剩余本金(元)"))
        data.addAll(rows)
        findViewById<RecyclerView>(R.id.must_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@LoanResultLibActivity)
            adapter = LoanAdapter(data)
        }
    }
}
