/*
 * Reads height in centimetres and weight in kilograms from two text fields, turns the height into
 * metres and divides, then rounds to one decimal. The value and its category go into a result
 * block, which stays hidden until the first valid calculation. The starter sets the layout, ad
 * type and status bar shade as intent extras, and BaseLibActivity reads the layout and shade
 * during onCreate.
 */
package com.ralterix.android.tools.bmi

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.base.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * BMI from height (cm) and weight (kg): weight / height², with its category (Chinese adult
 * ranges: under 18.5 underweight, under 24 normal, under 28 overweight, then obese). The starter
 * may give its own layout ("layoutResID") with the same view ids.
 */
class BMILibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val AD_TYPE = "ad_type"

        /** The back button: closes the screen. */
        @JvmStatic
        fun closeActivity(activity: BMILibActivity, view: View?) {
            activity.finish()
        }

        /**
         * darkID defaults to true here, so the status bar text is dark unless the caller says
         * otherwise. A null layoutResID leaves the extra out, so getLayoutId falls back to
         * activity_watch_bmi.
         */
        fun startActivity(context: Context, @LayoutRes layoutResID: Int? = null, adType: Int = 0, darkID: Boolean = true) {
            val intent = Intent(context, BMILibActivity::class.java)
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }

        /** The category of a BMI value. */
        fun category(bmi: Double): String = when {
            // Each bound is exclusive: 18.5 itself is 正常, 24 is 超重 and 28 is 肥胖.
            bmi < 18.5 -> "偏瘦"
            bmi < 24 -> "正常"
            bmi < 28 -> "超重"
            else -> "肥胖"
        }
    }

    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_watch_bmi)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<TextView>(R.id.must_title_tv)?.text = "BMI计算"
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { closeActivity(this, it) }
        findViewById<View>(R.id.ll_bmi_result)?.visibility = View.GONE
        // Unlike the lookups above, this one has no ?., so every custom layout must contain the
        // start button.
        findViewById<View>(R.id.must_start_bmi_any).setOnClickListener { calculate() }
    }

    private fun calculate() {
        val height = findViewById<EditText>(R.id.must_height_et).text.toString().toDoubleOrNull()
        val weight = findViewById<EditText>(R.id.must_weight_et).text.toString().toDoubleOrNull()
        // Empty, non-numeric, zero or negative input stops here with a toast, which also keeps the
        // division below away from zero.
        if (height == null || height <= 0 || weight == null || weight <= 0) {
            showToast("请输入身高和体重")
            return
        }
        val meters = height / 100
        // Example: 170 cm and 65 kg give 1.7 m, and 65 / 2.89 ≈ 22.49, shown as 22.5.
        val bmi = weight / (meters * meters)
        // The category below uses the unrounded bmi, so 23.96 shows as 24.0 but is still 正常.
        val value = BigDecimal(bmi).setScale(1, RoundingMode.HALF_UP).toPlainString()
        val typeView = findViewById<TextView>(R.id.must_bmi_type_tv)
        // A layout without a category view shows the category next to the value.
        findViewById<TextView>(R.id.must_bmi_data_tv).text =
            if (typeView == null) "$value（${category(bmi)}）" else value
        typeView?.text = category(bmi)
        findViewById<View>(R.id.ll_bmi_result)?.visibility = View.VISIBLE
    }
}
