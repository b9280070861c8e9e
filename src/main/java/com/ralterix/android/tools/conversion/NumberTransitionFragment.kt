package com.ralterix.android.tools.conversion

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Numbers in capital Chinese numerals: the number typed in is written out in words, its decimals
 * digit by digit after "点".
 */
class NumberTransitionFragment : Fragment() {

    companion object {
        private const val DIGITS = "零壹贰叁肆伍陆柒捌玖"
        private val UNITS = arrayOf("", "拾", "佰", "仟")
        private val SECTIONS = arrayOf("", "万", "亿", "万亿")

        /** Writes the number in [input] out in words into [output]; text that is no number (or too long) clears it. */
        fun handleClick(input: EditText, output: TextView, v: View) {
            val number = input.text.toString().trim().toBigDecimalOrNull()
            output.text = if (number == null || number.signum() < 0 || number.toBigInteger().toString().length > 16) ""
            else toCapital(number.toPlainString())
        }

        private fun toCapital(number: String): String {
            val whole = number.substringBefore('.')
            val words = StringBuilder()
            var zero = false
            for (i in whole.indices) {
                val d = whole[i] - '0'
                val pos = whole.length - 1 - i
                if (d == 0) {
                    zero = true
                } else {
                    if (zero && words.isNotEmpty()) words.append('零')
                    zero = false
                    words.append(DIGITS[d]).append(UNITS[pos % 4])
                }
                if (pos % 4 == 0 && pos > 0 && whole.substring(maxOf(0, i - 3), i + 1).any { it != '0' }) {
                    words.append(SECTIONS[pos / 4])
                }
            }
            if (words.isEmpty()) words.append('零')
            val fraction = number.substringAfter('.', "")
            if (fraction.isNotEmpty()) {
                words.append('点')
                fraction.forEach { words.append(DIGITS[it - '0']) }
            }
            return words.toString()
        }
    }
}
