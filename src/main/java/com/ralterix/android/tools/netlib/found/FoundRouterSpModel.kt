/*
 * Holds one ranked router row: icon resource, name, star rating and score text.
 */
package com.ralterix.android.tools.netlib.found

import androidx.annotation.Keep

@Keep
data class FoundRouterSpModel(val img: Int, val name: String, val start: Float, val point: String)
