package com.bytedance.awemeopen

/**
 * POI商品简略信息
 * @param lowestPrice 最低价格
 * @param title 商品标题
 */
data class PoiProductSimpleInfo(
    @b6.c("lowest_price") val lowestPrice: String = "",
    @b6.c("title") val title: String = ""
    )
