/*
 * Serializable data class for a platform entry read from JSON, with name and icon defaulting to
 * empty strings and link to null.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OpenPlatformStruct(
    /**
     * platform
     */
    @field:SerializedName("name")
    val name: String? = "",
    /**
     * icon
     */
    @field:SerializedName("icon")
    val icon: String? = "",
    /**
     * open or web link
     */
    @field:SerializedName("link")
    val link: String? = null
): Serializable
