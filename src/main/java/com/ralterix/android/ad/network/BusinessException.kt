package com.ralterix.android.ad.network

/**
 * 接口返回业务失败时使用的异常
 */
data class BusinessException(val errorCode: Int = 0, val errorMessage: String? = null) : Exception(errorMessage)
