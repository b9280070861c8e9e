package com.ralterix.android.ad.network

/**
 * 空的成功回调：不做任何处理
 */
val asResult2: suspend (ApiResponse<*>) -> Unit = {}
