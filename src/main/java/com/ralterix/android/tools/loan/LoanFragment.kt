package com.ralterix.android.tools.loan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel

/**
 * One way of repaying a loan ("type" argument: LoanResultLibActivity.TYPE_EQUAL_INSTALMENT or
 * TYPE_EQUAL_PRINCIPAL): the amount (ten thousand yuan), the months and the annual rate go in, the
 * first month's payment, the total interest and total repayment and the month-by-month schedule
 * come out. Months and rate can be picked from lists; the detail button opens the full schedule.
 */
class LoanFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {
        private const val KEY_TYPE = "type"
        private const val REQUEST_MONTHS = 2001
        private const val REQUEST_RATE = 2002

        fun newInstance(type: Int): LoanFragment {
            val fragment = LoanFragment()
            fragment.arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            return fragment
        }

        /** A click on the months or rate field opens the list to pick it from. */
        @JvmStatic
        fun onInputClick(fragment: LoanFragment, input: EditText, view: View?) {
            val context = fragment.requireContext()
            if (input.id == R.id.must_month_et) {
                fragment.startActivityForResult(Intent(context, LoanCountLibActivity::class.java), REQUEST_MONTHS)
            } else {
                fragment.startActivityForResult(Intent(context, LoanRateLibActivity::class.java), REQUEST_RATE)
            }
        }
    }

    private val type: Int get() = arguments?.getInt(KEY_TYPE) ?: LoanResultLibActivity.TYPE_EQUAL_INSTALMENT
    private val rows = ArrayList<LoanModel>()
    private var adapter: FragLoanAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_lib_loan

    override fun initDataObserver() {
    }

    override fun initView() {
        val root = requireView()
        val monthEt = root.findViewById<EditText>(R.id.must_month_et)
        val rateEt = root.findViewById<EditText>(R.id.must_rate_et)
        monthEt.setOnClickListener { onInputClick(this, monthEt, it) }
        rateEt.setOnClickListener { onInputClick(this, rateEt, it) }
        root.findViewById<TextView>(R.id.must_type_tv)?.text =
            if (type == LoanResultLibActivity.TYPE_EQUAL_PRINCIPAL) "等额本金：每月本金相同，利息逐月递减"
            else "等额本息：每月还款金额相同"
        adapter = FragLoanAdapter(rows)
        root.findViewById<RecyclerView>(R.id.must_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LoanFragment.adapter
        }
        root.findViewById<View>(R.id.must_calculate_any).setOnClickListener { calculate() }
        root.findViewById<View>(R.id.must_detail_any)?.setOnClickListener {
            val input = readInput() ?: return@setOnClickListener
            LoanResultLibActivity.startActivity(requireContext(), input.first, input.second, input.third, type)
        }
    }

    /** Amount in yuan, months and annual rate from the fields; null (with a toast) when one is missing. */
    private fun readInput(): Triple<Double, Int, Double>? {
        val root = requireView()
        val amount = root.findViewById<EditText>(R.id.must_amount_et).text.toString().toDoubleOrNull()
        val months = root.findViewById<EditText>(R.id.must_month_et).text.toString().toIntOrNull()
        val rate = root.findViewById<EditText>(R.id.must_rate_et).text.toString().toDoubleOrNull()
        if (amount == null || amount <= 0 || months == null || months <= 0 || rate == null || rate < 0) {
            Toast.makeText(requireContext(), "请填写贷款金额、期限和利率", Toast.LENGTH_SHORT).show()
            return null
        }
        return Triple(amount * 10000, months, rate)
    }

    private fun calculate() {
        val input = readInput() ?: return
        val schedule = LoanResultLibActivity.schedule(input.first, input.second, input.third, type)
        val root = requireView()
        root.findViewById<TextView>(R.id.must_month_pay_tv).text = schedule[0].str2
        root.findViewById<TextView>(R.id.must_total_interest_tv).text = LoanResultLibActivity.total(schedule, 4)
        root.findViewById<TextView>(R.id.must_total_pay_tv).text = LoanResultLibActivity.total(schedule, 2)
        rows.clear()
        rows.addAll(schedule)
        adapter?.notifyDataSetChanged()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        val root = view ?: return
        val value = data.getStringExtra(LoanCountLibActivity.KEY_VALUE) ?: return
        when (requestCode) {
            REQUEST_MONTHS -> root.findViewById<EditText>(R.id.must_month_et).setText(value)
            REQUEST_RATE -> root.findViewById<EditText>(R.id.must_rate_et).setText(value)
        }
    }
}
