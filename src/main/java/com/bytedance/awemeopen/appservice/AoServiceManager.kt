package com.bytedance.awemeopen.appservice

import com.bytedance.awemeopen.AoService
import com.bytedance.awemeopen.PlayRequestFactory
import com.bytedance.awemeopen.ServiceRegistry

/**
 * the distribution center of AwemeOpen business component.
 */
object AoServiceManager {

    private val aoServiceManager = ServiceRegistry

    fun clear() {
        // Only services that are PlayRequestFactory instances are recycled; every other service is
        // skipped, and no registration is removed.
        aoServiceManager.services.values.forEach { service ->
            if (service is PlayRequestFactory) {
                service.onRecycle()
            }
        }
    }

    /**
     * get a specified type of service instance.
     * @param serviceCls the class/type of the specified service.
     */
    fun <T : AoService> get(serviceCls: Class<T>) = aoServiceManager.getService(serviceCls)

    /**
     * register a specified type of AwemeOpenService instance manully.
     * @param serviceCls the class/type of the awemeOpen service to be register.
     * @param impl the service instance to be register.
     */
    fun <T : AoService> register(serviceCls: Class<T>, impl: T) {
        // Registers impl under serviceCls, so later get calls with that class can find it.
        aoServiceManager.register(serviceCls, impl)
    }
}
