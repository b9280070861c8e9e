package com.bytedance.awemeopen.bizmodels.comment

import com.bytedance.awemeopen.UrlModel
import com.google.gson.annotations.SerializedName

/**
 * A picture attached to a comment: the original and the cropped image.
 */
class CommentImageStruct {
    @SerializedName("origin_url")
    val originUrl: UrlModel? = null

    @SerializedName("crop_url")
    val cropUrl: UrlModel? = null
}
