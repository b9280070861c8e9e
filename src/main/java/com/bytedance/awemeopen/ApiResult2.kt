package com.bytedance.awemeopen

/**
 * The result of an open-platform request (data or the exception) under the name the user, feed,
 * digg, follow and collect requests give it.
 */
typealias ApiResult2<T> = ApiResult<T>
