package com.bytedance.awemeopen

import java.lang.reflect.Field

/** Fields found by reflection, keyed "class#name"; callers synchronize on the map. */
object ReflectionCache {
    @JvmField
    val fieldCache = HashMap<String, Field?>()
}
