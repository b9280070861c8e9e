package com.bytedance.awemeopen

/**
 * A business service that AoServiceManager hands out (login, feed, likes, follows, events, ...):
 * the services that ServiceRegistry keeps, keyed by their interface.
 */
typealias AoService = IBaseService
