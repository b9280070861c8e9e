package com.bytedance.awemeopen.bizmodels.feed.shopping.card

import com.bytedance.awemeopen.UrlModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The anchor an item's product card shows: its icon, label and title. */
class AnchorInfo : Serializable {
    @SerializedName("avatar")
    var avatar: UrlModel? = null

    @SerializedName("anchor_label")
    var anchorLabel: String? = null

    @SerializedName("anchor_title")
    var anchorTitle: String? = null
}
