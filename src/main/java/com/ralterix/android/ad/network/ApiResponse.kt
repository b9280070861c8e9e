package com.ralterix.android.ad.network

/**
 * The envelope every ad-server answer comes in: a code (200 for success), the server's message and
 * the payload.
 */
data class ApiResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T
) {
    fun isSuccessful(): Boolean = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
