package com.bytedance.awemeopen.servicesapi.npth

import com.bytedance.awemeopen.BaseService

/**
 * Crash reporting for the SDK: started once with the app id and version, then tagged.
 */
interface AoNpthService : BaseService {
    fun initSdk(aid: Int, version: String)

    fun addTags(map: MutableMap<String, String>?)
}
