/*
 * Builds a Lottie resource URL by appending the file name, unencoded, to a fixed base.
 */
package com.ralterix.android.tools.common

object LottieResManager {

    private const val BASE_URL =
        "https://resource.example/lottie/"

    fun getUrlByName(fileName: String): String {
        return BASE_URL + fileName
    }
}
