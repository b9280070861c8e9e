package com.ralterix.android.extrainfo.network

import com.google.gson.Gson

/**
 * The Gson that the extra-information client reads and writes its bodies with.
 */
object GsonHolder {
    var gson: Gson? = Gson()
}
