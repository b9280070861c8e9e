/*
 * Holds the image URL data read from JSON by Gson, whose annotations map each JSON key to a field,
 * and prints it in a readable form.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName as c

class ImageUrlStruct {

    @c("url_list")
    var urlList: List<String>? = null

    @c("height")
    var height = 0

    @c("width")
    var width = 0

    @c("uri")
    private var uri: String? = null

    @c("download_url_list")
    private var downloadUrlList: List<String>? = null

    @c("mask_url_list")
    private var maskUrlList: List<String>? = null

    /**
     * Each part is written as ", key=value". The first two characters are then swapped for the
     * class name, so ", height=720, width=1280" becomes "ImageUrlStruct{height=720, width=1280}".
     * Height and width are always appended, so the replace always has two characters to work on.
     * Null or empty lists are left out.
     */
    override fun toString(): String {
        return StringBuilder()
            .apply {
                if (uri != null) {
                    append(", uri=")
                    append(uri)
                }
                if (urlList != null && urlList!!.isNotEmpty()) {
                    append(", url_list=")
                    append(urlList)
                }
                if (downloadUrlList != null && downloadUrlList!!.isNotEmpty()) {
                    append(", download_url_list=")
                    append(downloadUrlList)
                }
                append(", height=")
                append(height)
                append(", width=")
                append(width)
                if (maskUrlList != null && maskUrlList!!.isNotEmpty()) {
                    append(", mask_url_list=")
                    append(maskUrlList)
                }
            }.replace(0, 2, "ImageUrlStruct{")
            .append('}')
            .toString()
    }
}
