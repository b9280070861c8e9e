/*
 * Shows, in the given TextView, how many of 50 characters remain after each edit.
 */
package com.ralterix.android.ad.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class RemainingCountWatcher(private val counter: TextView) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
            // For example, 12 characters show 38; past 50 the count goes negative, so 55
            // characters show -5.
            counter.text = (50 - editable.length).toString() //剩余可输入字数
        }
    }
}
