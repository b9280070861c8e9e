/*
 * Gson-mapped holder for the item_ext and indirect_poi_list JSON fields; the empty constructor
 * leaves both null.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

data class PoiExtJsonStruct constructor(
    @SerializedName("item_ext") var poiItemExtStruct: PoiItemExtStruct?,
    @SerializedName("indirect_poi_list") var indirectPoiInfos: List<Any>?
) {
    constructor(): this(null, null)
}
