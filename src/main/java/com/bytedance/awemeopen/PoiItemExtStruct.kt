/*
 * Gson-mapped extension data for a point of interest. The anchor objects stay null and the string
 * fields take their declared defaults when Kotlin defaults apply.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

data class PoiItemExtStruct(
    @SerializedName("anchor_guide") val anchorGuideStruct: PoiAnchorGuideStruct? = null,
    @SerializedName("anchor_suffix") val anchorSuffixStruct: PoiAnchorSuffixStruct? = null,
    @SerializedName("poi_detail_explore_url") val detailExploreUrl: String = "",
    @SerializedName("sub_type") val subType: String = ""
)
