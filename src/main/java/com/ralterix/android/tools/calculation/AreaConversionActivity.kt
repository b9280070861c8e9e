package com.ralterix.android.tools.calculation

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.conversion.R
import java.math.BigDecimal
import java.math.MathContext

/**
 * 面积换算: the value typed in, in the unit picked, is shown in every unit of [UNITS].
 */
class AreaConversionActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val AD_TYPE = "ad_type"

        /** Each unit with its size in 平方米. */
        private val UNITS = arrayOf(
            "平方千米" to "1000000", "公顷" to "10000", "亩" to "666.6666666666667", "平方米" to "1",
            "平方分米" to "0.01", "平方厘米" to "0.0001", "平方英尺" to "0.09290304", "平方英寸" to "0.00064516",
            "英亩" to "4046.8564224"
        )

        /** The back button closes the screen; the convert button converts. */
        @JvmStatic
        fun handleClick(activity: AreaConversionActivity, view: View?) {
            if (view?.id == R.id.must_convert_any) {
                activity.convert()
            } else {
                activity.finish()
            }
        }

        fun startActivity(context: Context, @LayoutRes layoutResID: Int? = null, adType: Int = 0, darkID: Boolean = true) {
            val intent = Intent(context, AreaConversionActivity::class.java)
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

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
        findViewById<TextView>(R.id.must_title_tv)?.text = "面积换算"
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { handleClick(this, it) }
        findViewById<View>(R.id.must_convert_any).setOnClickListener { handleClick(this, it) }
        findViewById<Spinner>(R.id.must_unit_spinner).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, UNITS.map { it.first })
    }

    private fun convert() {
        val value = findViewById<EditText>(R.id.must_input_et).text.toString().toBigDecimalOrNull()
        val result = findViewById<TextView>(R.id.must_result_tv)
        if (value == null) {
            result.text = ""
            showToast("请输入数值")
            return
        }
        val from = UNITS[findViewById<Spinner>(R.id.must_unit_spinner).selectedItemPosition]
        val base = value.multiply(BigDecimal(from.second))
        result.text = UNITS.joinToString("\n") { (name, size) ->
            val converted = base.divide(BigDecimal(size), MathContext.DECIMAL64).round(MathContext(10))
            (if (converted.signum() == 0) "0" else converted.stripTrailingZeros().toPlainString()) + " " + name
        }
    }
}
