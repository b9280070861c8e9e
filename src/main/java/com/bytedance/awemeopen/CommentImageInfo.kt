package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * A sticker sent as a comment: its (animated) image.
 */
class CommentImageInfo {
    @SerializedName("image")
    val image: UrlModel? = null
}
