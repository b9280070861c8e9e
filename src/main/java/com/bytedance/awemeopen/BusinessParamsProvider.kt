package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.event.ParamsProvider
import org.json.JSONObject

/**
 * The event service's common params as a ParamsProvider: the params of the provider that
 * ParamsProviderHolder carries, or none.
 */
class BusinessParamsProvider(private val commonParams: CommonParams?) : ParamsProvider {
    override fun getParams(): JSONObject? = (commonParams as? ParamsProviderHolder)?.provider?.getParams()
}
