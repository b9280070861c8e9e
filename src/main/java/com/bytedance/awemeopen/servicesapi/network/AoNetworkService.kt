package com.bytedance.awemeopen.servicesapi.network

import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.BdpNetCall
import com.bytedance.awemeopen.NetRequestParams

/**
 * The HTTP client of the SDK: makes the call for a prepared request, and names the current network
 * type ("wifi", "4g", ...).
 */
interface AoNetworkService : BaseService {
    fun createCall(params: NetRequestParams): BdpNetCall

    fun getNetType(): String
}
