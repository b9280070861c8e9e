package com.bytedance.awemeopen

import com.bytedance.awemeopen.ad.serviceapi.AoFitContainerAdService

/**
 * The host's fit container ad service, as the runtime provider names it (null when it names none).
 */
class FitContainerHolder {
    val service: AoFitContainerAdService?
        get() = ServiceManager.getInstance().getService(AoFitContainerAdService::class.java)
}
