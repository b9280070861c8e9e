package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * The "anchor_suffix" object of a POI's ext info: the text shown after the anchor.
 */
class PoiAnchorSuffixStruct(
    @SerializedName("text") val text: String = ""
)
