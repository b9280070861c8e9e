/*
 * Gson-mapped code and name pair, both private and nullable, defaulting to null.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName as c

data class PoiBackendType(
    @c("code")
    private var code: String? = null,
    @c("name")
    private var name: String? = null
) {
}
