package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * A sticker sent as a comment: its (animated) image.
 */
class CommentImageInfo {
    @SerializedName("image")
    val image: UrlModel? = null

    @SerializedName("width")
    val width: Int = 0

    @SerializedName("height")
    val height: Int = 0
}
