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
        /** Writes the number in [input] out in words into [output]; text that is no number (or too long) clears it. */
        fun handleClick(input: EditText, output: TextView, v: View) {
            val number = input.text.toString().trim().toBigDecimalOrNull()
            output.text = if (number == null || number.signum() < 0 || number.toBigInteger().toString().length > 16) ""
            else toCapital(number.toPlainString())
        }

        private fun toCapital(number: String): String {
            val whole = number.substringBefore('.')
            val words = StringBuilder()
            MonetaryUnitFragment.appendWhole(whole, words)
            if (words.isEmpty()) words.append('零')
            val fraction = number.substringAfter('.', "")
            if (fraction.isNotEmpty()) {
                words.append('点')
                fraction.forEach { words.append(MonetaryUnitFragment.DIGITS[it - '0']) }
            }
            return words.toString()
        }
    }
}
