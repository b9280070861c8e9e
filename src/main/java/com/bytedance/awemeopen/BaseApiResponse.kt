package com.bytedance.awemeopen

/**
 * A response body whose error number ApiResult reads: 0 is success, 12001 asks for login.
 * BaseResponse2 gives it from the body's err_no.
 */
abstract class BaseApiResponse {
    abstract fun getNonSerializedErrorNo(): Int
}
