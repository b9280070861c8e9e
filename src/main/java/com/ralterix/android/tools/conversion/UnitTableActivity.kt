package com.ralterix.android.tools.conversion

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import java.math.BigDecimal
import java.math.MathContext

/**
 * A unit converter: the value typed in, in the unit picked, is shown in every unit of [units].
 */
abstract class UnitTableActivity : BaseLibActivity<BaseViewModel<*>>() {

    /** The screen's title. */
    protected abstract val screenTitle: String

    /** Each unit with its size in one base unit. */
    protected abstract val units: Array<Pair<String, String>>

    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_lib_unit_table)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<TextView>(R.id.must_title_tv)?.text = screenTitle
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { onUnitClick(it) }
        findViewById<View>(R.id.must_convert_any).setOnClickListener { onUnitClick(it) }
        findViewById<Spinner>(R.id.must_unit_spinner).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, units.map { it.first })
    }

    /** The back button closes the screen; the convert button converts. */
    fun onUnitClick(view: View?) {
        if (view?.id == R.id.must_convert_any) {
            convert()
        } else {
            finish()
        }
    }

    private fun convert() {
        val value = findViewById<EditText>(R.id.must_input_et).text.toString().toBigDecimalOrNull()
        val result = findViewById<TextView>(R.id.must_result_tv)
        if (value == null) {
            result.text = ""
            showToast("请输入数值")
            return
        }
        val from = units[findViewById<Spinner>(R.id.must_unit_spinner).selectedItemPosition]
        val base = value.multiply(BigDecimal(from.second))
        result.text = units.joinToString("\n") { (name, size) ->
            val converted = base.divide(BigDecimal(size), MathContext.DECIMAL64).round(MathContext(10))
            (if (converted.signum() == 0) "0" else converted.stripTrailingZeros().toPlainString()) + " " + name
        }
    }
}
