package com.ralterix.android.ad.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson that the network converters share.
 */
object NetworkHelper {

    val gson: Gson = GsonBuilder().create()
}
