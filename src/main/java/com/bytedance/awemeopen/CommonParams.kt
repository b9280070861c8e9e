package com.bytedance.awemeopen

/**
 * Common parameters that the event service merges into every event it sends.
 */
interface CommonParams
