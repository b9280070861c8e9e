/*
 * Converts a number typed into one field into matching values in every other field of the same
 * group, for three groups picked by the "type" extra: length (0), temperature (1) and time (2).
 * initView binds all EditTexts, shows one group's container and then calls initData, which
 * attaches one TextWatcher per field; that order matters because the watchers are attached through
 * nullable fields. Each watcher acts only while its own field has focus, so the setText calls it
 * makes on other fields fire their watchers without cascading. Length and time use
 * bigDecimalMath's truncating decimal arithmetic; temperature uses Double formulas cleaned by
 * decimal() and rounded HALF_UP.
 */
package com.ralterix.android.tools.conversion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Uses BaseLibActivity with a plain BaseViewModel. getViewModel returns that class and
 * initDataObserver is empty, so all of the screen's state lives in the EditText fields below.
 */
class UnitConvertActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Fields of the type 0 group, bound in initView. Each field's watcher writes the other eight,
     * so adding a field means adding a watcher for it and a setText for it in all nine watchers,
     * reset branches included.
     */
    private var must_mm_et: EditText? = null
    private var must_m_et: EditText? = null
    private var must_km_et: EditText? = null
    private var must_dm_et: EditText? = null
    private var must_cm_et: EditText? = null
    private var must_lkm_et: EditText? = null
    private var must_c_et: EditText? = null
    private var must_f_et: EditText? = null
    private var must_l_et: EditText? = null

    /**
     * Fields of the type 1 group; each of the five watchers writes the other four.
     */
    private var must_ssd_et: EditText? = null
    private var must_hsd_et: EditText? = null
    private var must_ksd_et: EditText? = null
    private var must_lsd_et: EditText? = null
    private var must_lsds_et: EditText? = null

    /**
     * Fields of the type 2 group; each of the nine watchers writes the other eight.
     * must_time_s_et, must_time_hm_et, must_time_wm_et and must_time_pm_et step by factors of 1000
     * in that order.
     */
    private var must_time_s_et: EditText? = null
    private var must_time_m_et: EditText? = null
    private var must_time_h_et: EditText? = null
    private var must_time_t_et: EditText? = null
    private var must_time_z_et: EditText? = null
    private var must_time_n_et: EditText? = null
    private var must_time_hm_et: EditText? = null
    private var must_time_wm_et: EditText? = null
    private var must_time_pm_et: EditText? = null

    @JvmField
    val MU = "multiply"
    @JvmField
    val DI = "divide"

    /**
     * Applies one exact BigDecimal operation to two decimal strings and cuts the result toward
     * zero (RoundingMode.DOWN): products keep 4 decimals, and quotients keep 4 unless they are
     * long. Both strings must parse as BigDecimal, or the constructor throws
     * NumberFormatException; the watchers check number1 with iss and pass constant nonzero
     * divisors. The result is rebuilt from a plain string, so its toString has no exponent and no
     * trailing fractional zeros.
     */
    fun bigDecimalMath(number1: String, number2: String, operation: String): BigDecimal {
        // Zero, returned as it is when operation is neither MU nor DI.
        var bigDecimal = BigDecimal(0.toDouble())
        if (operation == MU) {
            // The product is exact before the cut. For example, 1.23456 × 3 = 3.70368 becomes
            // 3.7036, and -0.00005 × 1 cuts to zero and shows 0. 2.5 × 1000 gives 2500.0000, which
            // is stripped to 2.5E+3, and toPlainString turns that back into 2500.
            bigDecimal = BigDecimal(number1).multiply(BigDecimal(number2)).run {
                BigDecimal(
                    this.setScale(4, RoundingMode.DOWN)
                        .run {
                            // A zero result becomes BigDecimal.ZERO whatever its scale, so it
                            // prints 0 rather than 0.0000.
                            if (signum() == 0) BigDecimal.ZERO
                            else this.stripTrailingZeros()
                        }
                        .toPlainString()
                )
            }
        } else if (operation == DI) {
            // A trial quotient at 1 decimal picks the scale by its string length, counting the
            // sign and the point. 123456789 / 1000 gives 123456.7 (8 characters) and keeps 1
            // decimal, while 12345678 / 1000 gives 12345.6 (7 characters) and takes the 4-decimal
            // branch, showing 12345.678. A minus sign can tip it: -12345.6 has 8 characters.
            if (BigDecimal(number1).divide(BigDecimal(number2), 1, RoundingMode.DOWN).toString().length > 7){
                // Large quotients keep 1 decimal, cut toward zero like the other branches. For
                // example, 12345678 / 7 = 1763668.285… becomes 1763668.2.
                bigDecimal = BigDecimal(number1).divide(BigDecimal(number2), 1, RoundingMode.DOWN)
                // Trailing zeros are dropped and the plain-string round trip keeps 10000000.0 as
                // "10000000" rather than "1E+7".
                bigDecimal = if (bigDecimal.signum() == 0) BigDecimal.ZERO
                else BigDecimal(bigDecimal.stripTrailingZeros().toPlainString())
            }else{
                // Shorter quotients keep 4 decimals, cut toward zero. For example, 1 / 3 gives
                // 0.3333, and 1500 / 1000 gives 1.5000, which is stripped to 1.5.
                bigDecimal = BigDecimal(number1).divide(BigDecimal(number2), 4, RoundingMode.DOWN)
                // Uses the same zero handling and plain-string rebuild as the product branch, so
                // 0.0000 prints 0 and 10 / 1 prints 10 rather than 1E+1.
                bigDecimal = BigDecimal(
                    (if (bigDecimal.signum() == 0) BigDecimal.ZERO
                    else bigDecimal.stripTrailingZeros())
                        .toPlainString()
                )
            }

        }
        return bigDecimal
    }

    /**
     * A temperature computed in Double, as a decimal rounded at 9 places, so the float noise is
     * gone before the field's own HALF_UP rounding: -633.28499999999997 becomes -633.285 and then
     * -633.29, 97.88000000000001 becomes 97.88.
     */
    private fun decimal(value: Double): BigDecimal = BigDecimal(value).setScale(9, RoundingMode.HALF_UP)

    /**
     * Attaches one TextWatcher to each of the 23 EditTexts, and all work happens in
     * afterTextChanged. It must run after initView has bound the fields: every call goes through
     * ?., so a null field silently gets no watcher. Each call adds watchers, so calling this twice
     * would make every edit convert twice.
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        /*长度*/
        must_mm_et?.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged acts. TextWatcher requires the other two callbacks, so every
            // watcher here leaves them empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit of must_mm_et, keystroke by keystroke, and rewrites all eight
            // other length fields.
            override fun afterTextChanged(editable: Editable?) {
                // The focus test decides which field drives: only the field being typed in
                // converts. Its setText calls below fire the other fields' watchers at once, but
                // those fields lack focus and return. Without the test, each write would start
                // another round of conversions that writes back into must_mm_et. hasFocus() !=
                // false would also be true if the field reference were null.
                if (must_mm_et?.hasFocus() != false) {
                    // iss accepts only non-empty text that parses as a Float. An empty field or a
                    // lone minus sign takes the else branch and zeros every other field.
                    if (iss(editable)) {
                        // The raw text goes to bigDecimalMath without a Double step, so the typed
                        // digits are kept exactly.
                        val mm_num = editable.toString()
                        // Factors and divisors are decimal strings. must_m_et gets mm / 1000, so
                        // 1500 shows 1.5.
                        must_m_et?.setText(bigDecimalMath(mm_num, "1000", DI).toString())
                        // "1000" + "000" is string concatenation giving "1000000", so 1500 shows
                        // 0.0015 here. Inputs under 100 show 0 after the 4-decimal cut: 99 gives
                        // 0.000099, and 100 gives 0.0001.
                        must_km_et?.setText(bigDecimalMath(mm_num, "1000" + "000", DI).toString())
                        // 1500 / 100 gives 15.0000 after the cut, printed as 15.
                        must_dm_et?.setText(bigDecimalMath(mm_num, "100", DI).toString())
                        must_cm_et?.setText(bigDecimalMath(mm_num, "10", DI).toString())
                        // Uses the same divisor as must_km_et, so for input typed here both fields
                        // always show the same value.
                        must_lkm_et?.setText(bigDecimalMath(mm_num, "1" + "000000", DI).toString())// 1/1000000
                        // The last three fields are products: 1500 gives 45, 450 and 4500.
                        must_c_et?.setText(bigDecimalMath(mm_num, "0.03", MU).toString())
                        must_f_et?.setText(bigDecimalMath(mm_num, "0.3", MU).toString())
                        must_l_et?.setText(bigDecimalMath(mm_num, "3", MU).toString())
                    } else {
                        // Blank or unparsable input zeros the other fields. Each "0" written fires
                        // that field's watcher, which skips because the field lacks focus.
                        must_m_et?.setText("0")
                        must_km_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_f_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // Works in the opposite direction for must_m_et: it multiplies by 1000, 10, 100, 30, 300
        // and 3000 and divides by 1000 twice. For example, 2.5 gives 2500, 0.0025, 25, 250,
        // 0.0025, 75, 750 and 7500.
        must_m_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The same focus guard as in the must_mm_et watcher; each watcher checks only its
                // own field.
                if (must_m_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val m_num = editable.toString()
                        // Results keep at most 4 decimals: 0.0000123 gives 0.0123 here but 0 in
                        // must_km_et, since 0.0000000123 cuts to zero.
                        must_mm_et?.setText(bigDecimalMath(m_num, "1000", MU).toString())
                        // must_km_et and must_lkm_et get the same quotient from this field.
                        must_km_et?.setText(bigDecimalMath(m_num, "1000", DI).toString())
                        must_dm_et?.setText(bigDecimalMath(m_num, "10", MU).toString())
                        must_cm_et?.setText(bigDecimalMath(m_num, "100", MU).toString())
                        must_lkm_et?.setText(bigDecimalMath(m_num, "1000", DI).toString())
                        must_c_et?.setText(bigDecimalMath(m_num, "30", MU).toString())
                        must_f_et?.setText(bigDecimalMath(m_num, "300", MU).toString())
                        must_l_et?.setText(bigDecimalMath(m_num, "3000", MU).toString())
                    } else {
                        // Blank or unparsable text here zeros every other length field, must_mm_et
                        // included.
                        must_mm_et?.setText("0")
                        must_km_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_f_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // Every conversion from must_km_et is a product, so each result keeps at most 4 decimals
        // and none uses the long-quotient branch.
        must_km_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_km_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val km_num = editable.toString()
                        // 1.5 gives 1500000; the plain-string rebuild keeps it out of exponent
                        // form.
                        must_mm_et?.setText(bigDecimalMath(km_num, "1000000", MU).toString())
                        // The split strings concatenate: "1" + "000" is "1000", "10" + "000" is
                        // "10000", and "100" + "000" is "100000".
                        must_m_et?.setText(bigDecimalMath(km_num, "1" + "000", MU).toString())
                        must_dm_et?.setText(bigDecimalMath(km_num, "10" + "000", MU).toString())
                        must_cm_et?.setText(bigDecimalMath(km_num, "100" + "000", MU).toString())
                        // Multiplying by 1 still applies the 4-decimal cut, so 1.23456 is copied
                        // as 1.2345.
                        must_lkm_et?.setText(bigDecimalMath(km_num, "1", MU).toString())
                        // After concatenation the factors are 30000, 300000 and 3000000, so 0.5
                        // gives 15000, 150000 and 1500000.
                        must_c_et?.setText(bigDecimalMath(km_num, "30" + "000", MU).toString())
                        must_f_et?.setText(bigDecimalMath(km_num, "300" + "000", MU).toString())
                        must_l_et?.setText(bigDecimalMath(km_num, "3000" + "000", MU).toString())
                    } else {
                        must_mm_et?.setText("0")
                        must_m_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_f_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // For must_dm_et, mm is ×100 ("10" + "0"), m is /10, km and must_lkm_et are /10000, cm is
        // ×10, and the last three are ×3, ×30 and ×300. For example, 7 gives 700, 0.7, 0.0007, 70,
        // 0.0007, 21, 210 and 2100.
        must_dm_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_dm_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val dm_num = editable.toString()
                        must_mm_et?.setText(bigDecimalMath(dm_num, "10" + "0", MU).toString())
                        must_m_et?.setText(bigDecimalMath(dm_num, "10", DI).toString())
                        // Inputs under 1 show 0 after the cut: 0.9 / 10000 = 0.00009 becomes 0,
                        // while 1 gives 0.0001.
                        must_km_et?.setText(bigDecimalMath(dm_num, "10000", DI).toString())
                        must_cm_et?.setText(bigDecimalMath(dm_num, "10", MU).toString())
                        must_lkm_et?.setText(bigDecimalMath(dm_num, "10000", DI).toString())
                        must_c_et?.setText(bigDecimalMath(dm_num, "3", MU).toString())
                        must_f_et?.setText(bigDecimalMath(dm_num, "30", MU).toString())
                        must_l_et?.setText(bigDecimalMath(dm_num, "300", MU).toString())
                    } else {
                        must_mm_et?.setText("0")
                        must_m_et?.setText("0")
                        must_km_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_f_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // For must_cm_et, mm is ×10, m is /100, km and must_lkm_et are /100000, dm is /10, and the
        // last three are ×0.3, ×3 and ×30. For example, 250 gives 2500, 2.5, 0.0025, 25, 0.0025,
        // 75, 750 and 7500.
        must_cm_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_cm_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val cm_num = editable.toString()
                        must_mm_et?.setText(bigDecimalMath(cm_num, "10", MU).toString())
                        must_m_et?.setText(bigDecimalMath(cm_num, "100", DI).toString())
                        // Inputs under 10 show 0 after the 4-decimal cut: 9 gives 0.00009, cut to
                        // 0, while 10 gives 0.0001.
                        must_km_et?.setText(bigDecimalMath(cm_num, "100000", DI).toString())
                        must_dm_et?.setText(bigDecimalMath(cm_num, "10", DI).toString())
                        must_lkm_et?.setText(bigDecimalMath(cm_num, "100000", DI).toString())
                        must_c_et?.setText(bigDecimalMath(cm_num, "0.3", MU).toString())
                        must_f_et?.setText(bigDecimalMath(cm_num, "3", MU).toString())
                        must_l_et?.setText(bigDecimalMath(cm_num, "30", MU).toString())
                    } else {
                        must_mm_et?.setText("0")
                        must_m_et?.setText("0")
                        must_km_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_f_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // must_lkm_et uses exactly the factors of the must_km_et watcher, spelled as other
        // concatenations: "10" + "00000" is "1000000", and "1" + "0000" is "10000".
        must_lkm_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_lkm_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val lkm_num = editable.toString()
                        must_mm_et?.setText(bigDecimalMath(lkm_num, "10" + "00000", MU).toString())
                        must_m_et?.setText(bigDecimalMath(lkm_num, "1" + "000", MU).toString())
                        // This is a copy through the 4-decimal cut, so 0.00012345 becomes 0.0001.
                        must_km_et?.setText(bigDecimalMath(lkm_num, "1", MU).toString())
                        must_dm_et?.setText(bigDecimalMath(lkm_num, "1" + "0000", MU).toString())
                        must_cm_et?.setText(bigDecimalMath(lkm_num, "1" + "00000", MU).toString())
                        must_c_et?.setText(bigDecimalMath(lkm_num, "30" + "000", MU).toString())
                        must_f_et?.setText(bigDecimalMath(lkm_num, "300" + "000", MU).toString())
                        must_l_et?.setText(bigDecimalMath(lkm_num, "3000" + "000", MU).toString())
                    } else {
                        must_mm_et?.setText("0")
                        must_m_et?.setText("0")
                        must_km_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_f_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // For must_c_et, mm is ×33.33, m is /30, dm is /3, cm is /0.3, and the last two are ×10
        // and ×100. For example, 3 gives 99.99, 0.1, 1, 10, 30 and 300.
        must_c_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_c_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val c_num = editable.toString()
                        must_mm_et?.setText(bigDecimalMath(c_num, "33.33", MU).toString())
                        must_m_et?.setText(bigDecimalMath(c_num, "30", DI).toString())
                        // Because of the 4-decimal cut, small inputs show 0 here. For example, 2 /
                        // 30000 = 0.0000666… shows 0, while 3 gives 0.0001.
                        must_km_et?.setText(bigDecimalMath(c_num, "30000", DI).toString())
                        must_dm_et?.setText(bigDecimalMath(c_num, "3", DI).toString())
                        // Dividing by a decimal is exact in BigDecimal before the cut: 1 / 0.3 =
                        // 3.333… shows 3.3333, and 3 / 0.3 shows 10.
                        must_cm_et?.setText(bigDecimalMath(c_num, "0.3", DI).toString())
                        must_lkm_et?.setText(bigDecimalMath(c_num, "30000", DI).toString())
                        // The factors here are whole numbers, so an integer input stays an integer
                        // in these two fields.
                        must_f_et?.setText(bigDecimalMath(c_num, "10", MU).toString())
                        must_l_et?.setText(bigDecimalMath(c_num, "100", MU).toString())
                    } else {
                        must_mm_et?.setText("0")
                        must_m_et?.setText("0")
                        must_km_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_f_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // For must_f_et, mm is ×3.333, the next six fields are divisions by 300, 300000, 30, 3,
        // 300000 and 10, and l is ×10. For example, 30 gives 99.99, 0.1, 0.0001, 1, 10, 0.0001, 3
        // and 300.
        must_f_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_f_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val f_num = editable.toString()
                        must_mm_et?.setText(bigDecimalMath(f_num, "3.333", MU).toString())
                        must_m_et?.setText(bigDecimalMath(f_num, "300", DI).toString())
                        must_km_et?.setText(bigDecimalMath(f_num, "300000", DI).toString())
                        must_dm_et?.setText(bigDecimalMath(f_num, "30", DI).toString())
                        must_cm_et?.setText(bigDecimalMath(f_num, "3", DI).toString())
                        must_lkm_et?.setText(bigDecimalMath(f_num, "300000", DI).toString())
                        must_c_et?.setText(bigDecimalMath(f_num, "10", DI).toString())
                        must_l_et?.setText(bigDecimalMath(f_num, "10", MU).toString())
                    } else {
                        must_mm_et?.setText("0")
                        must_m_et?.setText("0")
                        must_km_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_l_et?.setText("0")
                    }
                }
            }
        })
        // For must_l_et, mm is ×0.3333, the next five fields are divisions by 3000, 3000000, 300,
        // 30 and 3000000, and the last two are ×0.01 and ×0.1. For example, 300 gives 99.99, 0.1,
        // 0.0001, 1, 10, 0.0001, 3 and 30.
        must_l_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_l_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val l_num = editable.toString()
                        must_mm_et?.setText(bigDecimalMath(l_num, "0.3333", MU).toString())
                        must_m_et?.setText(bigDecimalMath(l_num, "3000", DI).toString())
                        // After the 4-decimal cut, inputs below 300 show 0. For example, 299 /
                        // 3000000 = 0.0000996… gives 0, while 300 gives 0.0001.
                        must_km_et?.setText(bigDecimalMath(l_num, "3000000", DI).toString())
                        must_dm_et?.setText(bigDecimalMath(l_num, "300", DI).toString())
                        must_cm_et?.setText(bigDecimalMath(l_num, "30", DI).toString())
                        must_lkm_et?.setText(bigDecimalMath(l_num, "3000000", DI).toString())
                        // The product is exact, but anything under 0.0001 cuts to 0: 0.005 × 0.01
                        // = 0.00005 shows 0.
                        must_c_et?.setText(bigDecimalMath(l_num, "0.01", MU).toString())
                        must_f_et?.setText(bigDecimalMath(l_num, "0.1", MU).toString())
                    } else {
                        must_mm_et?.setText("0")
                        must_m_et?.setText("0")
                        must_km_et?.setText("0")
                        must_dm_et?.setText("0")
                        must_cm_et?.setText("0")
                        must_lkm_et?.setText("0")
                        must_c_et?.setText("0")
                        must_f_et?.setText("0")
                    }
                }
            }
        })
        /*温度*/
        must_ssd_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // The temperature watchers keep the same focus guard and iss check as the length ones,
            // but they parse the text to Double and compute in floating point.
            override fun afterTextChanged(editable: Editable?) {
                if (must_ssd_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        // Parsed to Double, so digits beyond Double's precision are lost before
                        // any formula runs. decimal() then rounds each formula's result at 9
                        // places.
                        val s = (editable.toString()).toDouble()
                        // s × 1.8 + 32, rounded HALF_UP at 2 decimals and zero-stripped. For
                        // example, -40 gives -40.00, stripped to -4E+1, which toPlainString prints
                        // as -40.
                        must_hsd_et?.setText(
                            decimal(s * 1.8 + 32)
                                .setScale(2, RoundingMode.HALF_UP)
                                .run {
                                    // Zero prints as 0 rather than 0.00. For example, -17.78 × 1.8
                                    // + 32 = -0.004 rounds to 0.00 and shows 0.
                                    if (signum() == 0) BigDecimal.ZERO
                                    else this.stripTrailingZeros()
                                }
                                .toPlainString()
                        )
                        // For example, 25 gives 298.15. This result is not zero-stripped, so both
                        // decimals stay.
                        must_ksd_et?.setText(
                            decimal(s + 273.15)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )// K = ℃ + 273.15
                        // For example, 25 gives 536.67, which rounds at 1 decimal to 536.7.
                        must_lsd_et?.setText(
                            decimal((s + 273.15) * 1.8)
                                .setScale(1, RoundingMode.HALF_UP)
                                .toString()
                        )
                        // Double.toString can produce exponent form such as "1.0E7", which
                        // BigDecimal's constructor accepts. For example, 25.0 × 0.8 gives 20.
                        must_lsds_et?.setText(bigDecimalMath(s.toString(), "0.8", MU).toString())
                    } else {
                        must_hsd_et?.setText("0")
                        must_ksd_et?.setText("0")
                        must_lsd_et?.setText("0")
                        must_lsds_et?.setText("0")
                    }
                }
            }
        })
        // From must_hsd_et, the results use toString after setScale(2) and are not stripped, so
        // they always show two decimals. For example, 212 gives 100.00, 373.15, 671.67 and 80.00.
        must_hsd_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_hsd_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val s = (editable.toString()).toDouble()
                        // 32 gives 0.00 here, because this branch keeps the scale-2 zero.
                        must_ssd_et?.setText(
                            decimal((s - 32) / 1.8)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                        must_ksd_et?.setText(
                            decimal((s - 32) / 1.8 + 273.15)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )// K = (℉ - 32) * 5/9 + 273.15
                        must_lsd_et?.setText(
                            decimal(s + 459.67)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )// ° = ℉ + 459.67
                        must_lsds_et?.setText(
                            decimal((s - 32) / 2.25)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                    } else {
                        must_ssd_et?.setText("0")
                        must_ksd_et?.setText("0")
                        must_lsd_et?.setText("0")
                        must_lsds_et?.setText("0")
                    }
                }
            }
        })
        // From must_ksd_et, all four results are zero-stripped plain strings. For example, 300
        // gives 26.85, 540, 80.33 and 21.48.
        must_ksd_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_ksd_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val s = (editable.toString()).toDouble()
                        // A zero result prints as "0" instead of "0.00".
                        must_ssd_et?.setText(
                            decimal(s - 273.15)
                                .setScale(2, RoundingMode.HALF_UP)
                                .run {
                                    if (signum() == 0) BigDecimal.ZERO
                                    else this.stripTrailingZeros()
                                }
                                .toPlainString()
                        )
                        // s × 1.8 with no offset, so 0 gives 0 and 1 gives 1.8.
                        must_lsd_et?.setText(
                            decimal(s * 1.8)
                                .setScale(2, RoundingMode.HALF_UP)
                                .run {
                                    if (signum() == 0) BigDecimal.ZERO
                                    else this.stripTrailingZeros()
                                }
                                .toPlainString()
                        )
                        must_hsd_et?.setText(
                            decimal(s * 1.8 - 459.67)
                                .setScale(2, RoundingMode.HALF_UP)
                                .run {
                                    if (signum() == 0) BigDecimal.ZERO
                                    else this.stripTrailingZeros()
                                }
                                .toPlainString()
                        )
                        must_lsds_et?.setText(
                            decimal((s - 273.15) * 0.8)
                                .setScale(2, RoundingMode.HALF_UP)
                                .run {
                                    if (signum() == 0) BigDecimal.ZERO
                                    else this.stripTrailingZeros()
                                }
                                .toPlainString()
                        )// ( K - 273.15)*4/5
                    } else {
                        must_ssd_et?.setText("0")
                        must_hsd_et?.setText("0")
                        must_lsd_et?.setText("0")
                        must_lsds_et?.setText("0")
                    }
                }
            }
        })
        // From must_lsd_et, the output has two unstripped decimals. For example, 491.67 gives
        // 0.00, 273.15, 32.00 and 0.00.
        must_lsd_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_lsd_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val s = (editable.toString()).toDouble()
                        must_ssd_et?.setText(
                            decimal((s - 491.67) / 1.8)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                        // s / 1.8 with no offset, so 540 gives 300.00.
                        must_ksd_et?.setText(
                            decimal(s / 1.8)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                        must_hsd_et?.setText(
                            decimal(s - 459.67)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )// ℉ = ° - 459.67
                        // (s - 491.67) / 2.25, so 671.67 gives 80.00.
                        must_lsds_et?.setText(
                            decimal((s - 491.67) / 2.25)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                    } else {
                        must_ssd_et?.setText("0")
                        must_ksd_et?.setText("0")
                        must_hsd_et?.setText("0")
                        must_lsds_et?.setText("0")
                    }
                }
            }
        })
        // From must_lsds_et, must_ssd_et goes through bigDecimalMath on the Double's string, so it
        // is cut toward zero at 4 decimals and stripped. The other three are Double formulas
        // rounded HALF_UP to two unstripped decimals. For example, 20 gives 25, 298.15, 77.00 and
        // 536.67.
        must_lsds_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_lsds_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val s = (editable.toString()).toDouble()
                        // This value is cut, not rounded. For example, 0.00001 becomes "1.0E-5" as
                        // a Double string, and × 1.25 = 0.0000125, which shows 0.
                        must_ssd_et?.setText(bigDecimalMath(s.toString(), "1.25", MU).toString())
                        must_ksd_et?.setText(
                            decimal(s * 1.25 + 273.15)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                        must_hsd_et?.setText(
                            decimal(s * 2.25 + 32)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                        must_lsd_et?.setText(
                            decimal(s * 2.25 + 491.67)
                                .setScale(2, RoundingMode.HALF_UP)
                                .toString()
                        )
                    } else {
                        // Blank or unparsable input zeros the other four temperature fields.
                        must_ssd_et?.setText("0")
                        must_ksd_et?.setText("0")
                        must_hsd_et?.setText("0")
                        must_lsd_et?.setText("0")
                    }
                }
            }
        })
        /*时间*/
        must_time_s_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_s_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val s = editable.toString()
                        must_time_m_et?.setText(bigDecimalMath(s, "60", DI).toString())
                        must_time_h_et?.setText(bigDecimalMath(s, "3600", DI).toString())
                        must_time_t_et?.setText(bigDecimalMath(s, "86400", DI).toString())
                        must_time_z_et?.setText(bigDecimalMath(s, "604800", DI).toString())
                        // 31536000 is 365 × 86400, the same day count that the must_time_t_et
                        // watcher uses with 365.
                        must_time_n_et?.setText(bigDecimalMath(s, "31536000", DI).toString())
                        must_time_hm_et?.setText(bigDecimalMath(s, "1000", MU).toString())
                        must_time_wm_et?.setText(bigDecimalMath(s, "1000000", MU).toString())
                        // BigDecimal products grow as needed, so large inputs stay exact up to the
                        // 4-decimal cut.
                        must_time_pm_et?.setText(bigDecimalMath(s, "1000000000", MU).toString())
                    } else {
                        must_time_m_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_wm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })
        // For must_time_m_et, s is ×60, the next four fields are /60, /1440, /10080 and /525600,
        // and the last three are ×60000, ×60000000 and ×60000000000. For example, 90 gives 5400,
        // 1.5, 0.0625, 0.0089, 0.0001, 5400000, 5400000000 and 5400000000000.
        must_time_m_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_m_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val m = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(m, "60", MU).toString())
                        must_time_h_et?.setText(bigDecimalMath(m, "60", DI).toString())
                        must_time_t_et?.setText(bigDecimalMath(m, "1440", DI).toString())
                        must_time_z_et?.setText(bigDecimalMath(m, "10080", DI).toString())
                        must_time_n_et?.setText(bigDecimalMath(m, "525600", DI).toString())
                        // "60" + "000" concatenates to "60000".
                        must_time_hm_et?.setText(bigDecimalMath(m, "60" + "000", MU).toString())
                        must_time_wm_et?.setText(bigDecimalMath(m, "60000000", MU).toString())
                        must_time_pm_et?.setText(bigDecimalMath(m, "60000000000", MU).toString())
                    } else {
                        must_time_s_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_wm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })
        // For must_time_h_et, s is ×3600, m is ×60, the next three fields are /24, /168 and /8760,
        // and the last three are ×3600000 onward. For example, 36 gives 129600, 2160, 1.5, 0.2142,
        // 0.0041, 129600000, 129600000000 and 129600000000000.
        must_time_h_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_h_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val h = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(h, "3600", MU).toString())
                        must_time_m_et?.setText(bigDecimalMath(h, "60", MU).toString())
                        must_time_t_et?.setText(bigDecimalMath(h, "24", DI).toString())
                        must_time_z_et?.setText(bigDecimalMath(h, "168", DI).toString())
                        must_time_n_et?.setText(bigDecimalMath(h, "8760", DI).toString())
                        must_time_hm_et?.setText(bigDecimalMath(h, "3600000", MU).toString())
                        must_time_wm_et?.setText(bigDecimalMath(h, "3600000000", MU).toString())
                        must_time_pm_et?.setText(bigDecimalMath(h, "3600000000000", MU).toString())
                    } else {
                        must_time_s_et?.setText("0")
                        must_time_m_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_wm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })
        // For must_time_t_et, the first three fields are ×86400, ×1440 and ×24, the next two are
        // /7 and /365, and the last three are ×86400000 onward. For example, 14 gives 1209600,
        // 20160, 336, 2 and 0.0383 in the first five fields.
        must_time_t_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_t_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val t = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(t, "86400", MU).toString())
                        must_time_m_et?.setText(bigDecimalMath(t, "1440", MU).toString())
                        must_time_h_et?.setText(bigDecimalMath(t, "24", MU).toString())
                        // /7 cuts at 4 decimals, so 10 gives 1.4285.
                        must_time_z_et?.setText(bigDecimalMath(t, "7", DI).toString())
                        must_time_n_et?.setText(bigDecimalMath(t, "365", DI).toString())
                        must_time_hm_et?.setText(bigDecimalMath(t, "86400000", MU).toString())
                        must_time_wm_et?.setText(bigDecimalMath(t, "86400000000", MU).toString())
                        must_time_pm_et?.setText(bigDecimalMath(t, "86400000000000", MU).toString())
                    } else {
                        must_time_s_et?.setText("0")
                        must_time_m_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_wm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })
        // For must_time_z_et, the first four fields are ×604800, ×10080, ×168 and ×7,
        // must_time_n_et uses the divisor below, and the last three are ×604800000 onward. For
        // example, 2 gives 1209600, 20160, 336, 14 and 0.0383.
        must_time_z_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_z_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val z = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(z, "604800", MU).toString())
                        must_time_m_et?.setText(bigDecimalMath(z, "10080", MU).toString())
                        must_time_h_et?.setText(bigDecimalMath(z, "168", MU).toString())
                        must_time_t_et?.setText(bigDecimalMath(z, "7", MU).toString())
                        // 365 / 7 = 52.142857142857142857…, cut at 15 decimals (the must_time_n_et
                        // watcher multiplies by it rounded up), so 365 weeks show 7, not 6.9999.
                        must_time_n_et?.setText(bigDecimalMath(z, "52.142857142857142", DI).toString())
                        must_time_hm_et?.setText(bigDecimalMath(z, "604800000", MU).toString())
                        must_time_wm_et?.setText(bigDecimalMath(z, "604800000000", MU).toString())
                        must_time_pm_et?.setText(bigDecimalMath(z, "604800000000000", MU).toString())
                    } else {
                        must_time_s_et?.setText("0")
                        must_time_m_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_wm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })

        // For must_time_n_et, the first four fields are ×31536000, ×525600, ×8760 and ×365,
        // must_time_z_et uses the factor below, and the last three are ×31536000000 onward. For
        // example, 0.5 gives 15768000, 262800, 4380, 182.5 and 26.0714.
        must_time_n_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_n_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val n = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(n, "31536000", MU).toString())
                        must_time_m_et?.setText(bigDecimalMath(n, "525600", MU).toString())
                        must_time_h_et?.setText(bigDecimalMath(n, "8760", MU).toString())
                        must_time_t_et?.setText(bigDecimalMath(n, "365", MU).toString())
                        // 365 / 7 rounded up at 15 decimals (the must_time_z_et watcher divides by
                        // it cut), so 7 years show 365 weeks, not 364.9999.
                        must_time_z_et?.setText(bigDecimalMath(n, "52.142857142857143", MU).toString())
                        must_time_hm_et?.setText(bigDecimalMath(n, "31536000000", MU).toString())
                        must_time_wm_et?.setText(bigDecimalMath(n, "31536000000000", MU).toString())
                        must_time_pm_et?.setText(bigDecimalMath(n, "31536000000000000", MU).toString())
                    } else {
                        must_time_s_et?.setText("0")
                        must_time_m_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_wm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })
        // For must_time_hm_et, six fields are divisions by 1000 up to 31536000000, and the last
        // two are ×1000 and ×1000000. For example, 90000 gives 90, 1.5, 0.025, 0.001, 0.0001, 0,
        // 90000000 and 90000000000.
        must_time_hm_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_hm_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val hm = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(hm, "1000", DI).toString())
                        must_time_m_et?.setText(bigDecimalMath(hm, "60000", DI).toString())
                        must_time_h_et?.setText(bigDecimalMath(hm, "3600000", DI).toString())
                        must_time_t_et?.setText(bigDecimalMath(hm, "86400000", DI).toString())
                        must_time_z_et?.setText(bigDecimalMath(hm, "604800000", DI).toString())
                        must_time_n_et?.setText(bigDecimalMath(hm, "31536000000", DI).toString())
                        must_time_wm_et?.setText(bigDecimalMath(hm, "1000", MU).toString())
                        must_time_pm_et?.setText(bigDecimalMath(hm, "1000000", MU).toString())
                    } else {
                        must_time_s_et?.setText("0")
                        must_time_m_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_wm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })
        // must_time_wm_et divides for every other field except must_time_pm_et, which is ×1000.
        // For example, 90000000 gives 90, 1.5, 0.025, 0.001, 0.0001, 0, 90000 and 90000000000.
        must_time_wm_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_wm_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val wm = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(wm, "1000000", DI).toString())
                        must_time_m_et?.setText(bigDecimalMath(wm, "60000000", DI).toString())
                        must_time_h_et?.setText(bigDecimalMath(wm, "3600000000", DI).toString())
                        must_time_t_et?.setText(bigDecimalMath(wm, "86400000000", DI).toString())
                        must_time_z_et?.setText(bigDecimalMath(wm, "604800000000", DI).toString())
                        // Quotients below 0.0001 show 0 after the 4-decimal cut. For example, 1000
                        // / 31536000000000 gives 0.
                        must_time_n_et?.setText(bigDecimalMath(wm, "31536000000000", DI).toString())
                        must_time_hm_et?.setText(bigDecimalMath(wm, "1000", DI).toString())
                        must_time_pm_et?.setText(bigDecimalMath(wm, "1000", MU).toString())
                    } else {
                        must_time_s_et?.setText("0")
                        must_time_m_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_pm_et?.setText("0")
                    }
                }
            }
        })
        // must_time_pm_et only divides, by 1000000000 down to 1000, so 1500000000 gives 1.5 in
        // must_time_s_et. Large inputs reach the 1-decimal branch: 123456789000000000 / 1000 gives
        // 123456789000000.0, which is 17 characters long and shows 123456789000000.
        must_time_pm_et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (must_time_pm_et?.hasFocus() != false) {
                    if (iss(editable)) {
                        val pm = editable.toString()
                        must_time_s_et?.setText(bigDecimalMath(pm, "1000000000", DI).toString())
                        must_time_m_et?.setText(bigDecimalMath(pm, "60000000000", DI).toString())
                        must_time_h_et?.setText(bigDecimalMath(pm, "3600000000000", DI).toString())
                        must_time_t_et?.setText(bigDecimalMath(pm, "86400000000000", DI).toString())
                        must_time_z_et?.setText(bigDecimalMath(pm, "604800000000000", DI).toString())
                        must_time_n_et?.setText(bigDecimalMath(pm, "31536000000000000", DI).toString())
                        must_time_hm_et?.setText(bigDecimalMath(pm, "1000000", DI).toString())
                        must_time_wm_et?.setText(bigDecimalMath(pm, "1000", DI).toString())

                    } else {
                        must_time_s_et?.setText("0")
                        must_time_m_et?.setText("0")
                        must_time_h_et?.setText("0")
                        must_time_t_et?.setText("0")
                        must_time_z_et?.setText("0")
                        must_time_n_et?.setText("0")
                        must_time_hm_et?.setText("0")
                        must_time_wm_et?.setText("0")
                    }
                }
            }
        })
    }

    private fun iss(editable: Editable?): Boolean {
        return editable.let { it != null && it.toString().isNotEmpty() && it.toString().toFloatOrNull() != null }
    }

    /**
     * Returns the same layout whatever extras the intent carries.
     */
    override fun getLayoutId(): Int = R.layout.activity_unit_convert

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    /**
     * Left empty, because every update on this screen comes from the TextWatchers.
     */
    override fun initDataObserver() {

    }

    /**
     * Sets up the status bar, binds the fields, shows the group picked by "type" and only then
     * attaches the watchers.
     */
    override fun initView() {
        // If the layout has must_top_any, ImmersionBar uses it as its status-bar view; the
        // dark-font setting comes from darkFront, and init() applies the configuration.
        findViewById<View>(R.id.must_top_any).also { topView ->
            ImmersionBar.with(this@UnitConvertActivity).apply {
                topView?.let { statusBarView(it) }
                statusBarDarkFont(darkFront)
                init()
            }
        }
        // The fields must be bound before initData below, which attaches watchers through these
        // references. findViewById returns null for an id that is not in the layout, and that
        // field then gets no watcher and no writes.
        must_mm_et = findViewById(R.id.must_mm_et)
        must_m_et = findViewById(R.id.must_m_et)
        must_km_et = findViewById(R.id.must_km_et)
        must_dm_et = findViewById(R.id.must_dm_et)
        must_cm_et = findViewById(R.id.must_cm_et)
        must_lkm_et = findViewById(R.id.must_lkm_et)

        must_c_et = findViewById(R.id.must_c_et)
        must_f_et = findViewById(R.id.must_f_et)
        must_l_et = findViewById(R.id.must_l_et)

        must_ssd_et = findViewById(R.id.must_ssd_et)
        must_hsd_et = findViewById(R.id.must_hsd_et)
        must_ksd_et = findViewById(R.id.must_ksd_et)
        must_lsd_et = findViewById(R.id.must_lsd_et)
        must_lsds_et = findViewById(R.id.must_lsds_et)

        must_time_s_et = findViewById(R.id.must_time_s_et)
        must_time_m_et = findViewById(R.id.must_time_m_et)
        must_time_h_et = findViewById(R.id.must_time_h_et)
        must_time_t_et = findViewById(R.id.must_time_t_et)
        must_time_z_et = findViewById(R.id.must_time_z_et)
        must_time_n_et = findViewById(R.id.must_time_n_et)
        must_time_hm_et = findViewById(R.id.must_time_hm_et)
        must_time_wm_et = findViewById(R.id.must_time_wm_et)
        must_time_pm_et = findViewById(R.id.must_time_pm_et)

        // A missing extra means 0, the length group. For any value other than 0, 1 or 2, this code
        // makes no container visible, so all three stay as the layout sets them.
        val type = intent.getIntExtra("type", 0)
        // This is null when the extra is absent, and the TextView then shows empty text.
        val title = intent.getStringExtra("title")
        val must_back_any = findViewById<View>(R.id.must_back_any)
        val must_title_tv = findViewById<TextView>(R.id.must_title_tv)
        val must_length_any = findViewById<View>(R.id.must_length_any)
        val must_temperature_any = findViewById<View>(R.id.must_temperature_any)
        val must_time_any = findViewById<View>(R.id.must_time_any)

        // The back view closes the screen, as closeActivity in the companion does.
        must_back_any?.setOnClickListener {
            finish()
        }
        must_title_tv?.text = title
        when (type) {
            0 ->
                must_length_any?.visibility = View.VISIBLE
            1 ->
                must_temperature_any?.visibility = View.VISIBLE
            2 ->
                must_time_any?.visibility = View.VISIBLE
        }

        // Runs last, after all fields are bound. Watchers for all three groups are attached even
        // though only one group is shown.
        initData()
    }


    /**
     * The three launch helpers differ only in the default title and in the "type" value 0, 1 or 2
     * that initView maps to a group.
     */
    companion object {

        /*用于申明传递广告类型*/
        private const val AD_TYPE = "ad_type"

        /** The back button: closes the screen. */
        @JvmStatic
        fun closeActivity(activity: UnitConvertActivity, view: View?) {
            activity.finish()
        }

        /**
         * Builds an explicit intent for this activity. layoutResID is put only when it is
         * non-null, while adType, darkID, title and type are always put. No intent flags are
         * added, and Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity
         * context, so callers pass an Activity.
         */
        fun startLength(context: Context, @LayoutRes layoutResID: Int? = null, adType: Int = 0, darkID: Boolean = false, title: String = "长度转换") {
            val intent = Intent(context, UnitConvertActivity::class.java)
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("title", title)
            intent.putExtra("type", 0)
            context.startActivity(intent)
        }
        /**
         * Works like startLength, with type 1.
         */
        fun startTemperature(context: Context, @LayoutRes layoutResID: Int? = null, adType: Int = 0, darkID: Boolean = false, title: String = "温度转换") {
            val intent = Intent(context, UnitConvertActivity::class.java)
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("title", title)
            intent.putExtra("type", 1)
            context.startActivity(intent)
        }
        /**
         * Works like startLength, with type 2.
         */
        fun startTime(context: Context, @LayoutRes layoutResID: Int? = null, adType: Int = 0, darkID: Boolean = false, title: String = "时间转换") {
            val intent = Intent(context, UnitConvertActivity::class.java)
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("title", title)
            intent.putExtra("type", 2)
            context.startActivity(intent)
        }
    }
}
