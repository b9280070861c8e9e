package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the uploader attached to an item: its advertiser info. */
class UploadMiscInfoStruct : Serializable {
    @SerializedName("vpa_info")
    var vpaInfo: VPAInfo? = null
}
