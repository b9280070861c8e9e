package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * POI商品简略信息
 * @param lowestPrice 最低价格
 * @param title 商品标题
 */
data class PoiProductSimpleInfo(
    @SerializedName("lowest_price") val lowestPrice: String = "",
    @SerializedName("title") val title: String = ""
    )
