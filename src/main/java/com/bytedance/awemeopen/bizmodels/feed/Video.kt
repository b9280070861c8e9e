package com.bytedance.awemeopen.bizmodels.feed

import com.bytedance.awemeopen.BitRate
import com.bytedance.awemeopen.PlayAddress
import com.bytedance.awemeopen.UrlModel
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The video of a feed item: its play addresses (one per bit rate, and a backup), its covers,
 * size, length in milliseconds and scrub thumbnails.
 */
class Video : Serializable {
    @SerializedName("play_addr")
    var playAddr: PlayAddress? = null

    @SerializedName("bit_rate")
    var bitRate: List<BitRate>? = null

    @SerializedName("cover")
    var cover: UrlModel? = null

    @SerializedName("origin_cover")
    var originCover: UrlModel? = null

    @SerializedName("dynamic_cover")
    var dynamicCover: UrlModel? = null

    @SerializedName("animated_cover")
    var animatedCover: UrlModel? = null

    @SerializedName("blur_cover")
    var blurCover: UrlModel? = null

    @SerializedName("optimized_cover")
    var optimizedCover: UrlModel? = null

    /** A cover the author chose after publishing; shown instead of cover when set. */
    @SerializedName("reset_cover")
    var resetCover: UrlModel? = null

    @SerializedName("use_static_cover")
    var isUseStaticCover: Boolean = false

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    /** Length in milliseconds. */
    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("big_thumbs")
    var videoThumbs: List<JsonElement>? = null

    /** When the play urls stop working, in seconds since the epoch; 0 when unknown. */
    @SerializedName("cdn_url_expired")
    var cdnUrlExpired: Long = 0L

    /** The address the video plays from. */
    val properPlayAddr: PlayAddress?
        get() = playAddr

    /** Length in milliseconds, as the player takes it. */
    val videoLength: Long
        get() = duration.toLong()
}
