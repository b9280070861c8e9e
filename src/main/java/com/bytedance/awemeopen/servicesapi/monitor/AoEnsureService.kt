package com.bytedance.awemeopen.servicesapi.monitor

import com.bytedance.awemeopen.BaseService

/**
 * Reports a handled exception with a message and filter values, without crashing.
 */
interface AoEnsureService : BaseService {
    fun ensure(throwable: Throwable, message: String, filters: Map<String, String>)
}
