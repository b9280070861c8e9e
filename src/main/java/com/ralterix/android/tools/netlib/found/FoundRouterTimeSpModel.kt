/*
 * Holds one brand row: name, numeric share for the bar, and display text.
 */
package com.ralterix.android.tools.netlib.found

import androidx.annotation.Keep

@Keep
data class FoundRouterTimeSpModel(val name: String,val process: Float,val rate: String)
