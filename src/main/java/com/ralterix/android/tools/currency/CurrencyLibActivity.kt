package com.ralterix.android.tools.currency

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.base.R
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.ExchangeRates
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

/**
 * Currency converter: the rates (yuan per unit of each currency) come from the tools server; an
 * amount in the first currency picked is shown in the second.
 */
class CurrencyLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val AD_TYPE = "ad_type"

        /** Back closes the screen, swap exchanges the two currencies, convert converts. */
        @JvmStatic
        fun onViewClick(activity: CurrencyLibActivity, view: View?) {
            when (view?.id) {
                R.id.must_swap_any -> activity.swap()
                R.id.must_convert_any -> activity.convert()
                else -> activity.finish()
            }
        }
    }

    private val rates = ArrayList<ExchangeRates.ExchangeRate>()

    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_lib_currency)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<TextView>(R.id.must_title_tv)?.text = "汇率换算"
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_swap_any).setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_convert_any).setOnClickListener { onViewClick(this, it) }
    }

    override fun loadData() {
        launch {
            runCatching {
                apiLib.getExchangeRate(HashMap())
            }.onSuccess {
                if (it.code == 200) {
                    rates.clear()
                    rates.addAll(it.data.list)
                    val names = rates.map { rate -> rate.name + " " + rate.code }
                    findViewById<Spinner>(R.id.must_from_spinner).adapter =
                        ArrayAdapter(this@CurrencyLibActivity, android.R.layout.simple_spinner_dropdown_item, names)
                    findViewById<Spinner>(R.id.must_to_spinner).apply {
                        adapter = ArrayAdapter(this@CurrencyLibActivity, android.R.layout.simple_spinner_dropdown_item, names)
                        if (rates.size > 1) setSelection(1)
                    }
                } else {
                    showToast(it.msg)
                }
            }.onFailure {
                Log.d("CurrencyLibActivity", it.message.toString())
                showToast("汇率获取失败")
            }
        }
    }

    private fun swap() {
        val from = findViewById<Spinner>(R.id.must_from_spinner)
        val to = findViewById<Spinner>(R.id.must_to_spinner)
        val position = from.selectedItemPosition
        from.setSelection(to.selectedItemPosition)
        to.setSelection(position)
        convert()
    }

    private fun convert() {
        if (rates.isEmpty()) {
            showToast("汇率获取失败")
            return
        }
        val amount = findViewById<EditText>(R.id.must_amount_et).text.toString().toBigDecimalOrNull()
        val result = findViewById<TextView>(R.id.must_result_tv)
        if (amount == null) {
            result.text = ""
            return
        }
        val from = rates[findViewById<Spinner>(R.id.must_from_spinner).selectedItemPosition]
        val to = rates[findViewById<Spinner>(R.id.must_to_spinner).selectedItemPosition]
        val converted = amount.multiply(BigDecimal(from.rate)).divide(BigDecimal(to.rate), 4, RoundingMode.HALF_UP)
        result.text = converted.stripTrailingZeros().toPlainString() + " " + to.name
        val unitRate = BigDecimal(from.rate).divide(BigDecimal(to.rate), 4, RoundingMode.HALF_UP)
        findViewById<TextView>(R.id.must_rate_tv)?.text =
            "1 " + from.code + " = " + unitRate.stripTrailingZeros().toPlainString() + " " + to.code
    }
}
