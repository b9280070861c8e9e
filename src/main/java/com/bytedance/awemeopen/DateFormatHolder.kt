package com.bytedance.awemeopen

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date form of a user's birthday ("1998-05-20"), kept once for the profile's age tag.
 */
object DateFormatHolder {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
