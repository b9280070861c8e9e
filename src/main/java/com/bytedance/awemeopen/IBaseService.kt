package com.bytedance.awemeopen

/**
 * Marker of the SDK's business services kept in ServiceRegistry, keyed by their interface.
 */
interface IBaseService
