/*
 * Holds a shared default index constant and a file-private yyyy-MM-dd date formatter that is built
 * lazily on first use.
 */
@file:JvmName("DateUtilsKt")

package com.ralterix.android.ad.utils

import java.text.SimpleDateFormat
import java.util.Locale

const val defaultIndex = 0

private val dateFormat by lazy {
    SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.CHINA
    )
}
