package com.bytedance.awemeopen

/**
 * A business service that AoServiceManager hands out (login, feed, likes, follows, events, ...).
 */
interface AoService : IBaseService
