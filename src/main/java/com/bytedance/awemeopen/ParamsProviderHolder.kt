package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.event.ParamsProvider

/**
 * Common parameters read from a provider each time an event is sent.
 */
class ParamsProviderHolder(val provider: ParamsProvider) : CommonParams
