package com.bytedance.awemeopen.bizmodels.feed.shopping.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A product card that an item carries: its titles, the schema of its detail page and the ids the
 * product events report.
 */
class ShoppingCardInfo : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("elastic_title")
    var elasticTitle: String? = null

    @SerializedName("product_detail_schema")
    var productDetailSchema: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("promotion_id")
    var promotionId: String = ""

    @SerializedName("promotion_source")
    var promotionSource: Int = 0
}
