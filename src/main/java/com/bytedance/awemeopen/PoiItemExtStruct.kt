package com.bytedance.awemeopen

data class PoiItemExtStruct(
    @b6.c("anchor_guide") val anchorGuideStruct: PoiAnchorGuideStruct? = null,
    @b6.c("anchor_suffix") val anchorSuffixStruct: PoiAnchorSuffixStruct? = null,
    @b6.c("poi_detail_explore_url") val detailExploreUrl: String = "",
    @b6.c("sub_type") val subType: String = ""
)
