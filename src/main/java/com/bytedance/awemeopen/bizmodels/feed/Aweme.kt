package com.bytedance.awemeopen.bizmodels.feed

import com.bytedance.awemeopen.Author
import com.bytedance.awemeopen.AwemeStatistics
import com.bytedance.awemeopen.LogPbStruct
import com.bytedance.awemeopen.MusicInfo
import com.bytedance.awemeopen.ShareInfo
import com.bytedance.awemeopen.ImageUrlStruct
import com.bytedance.awemeopen.bizmodels.feed.mix.MixStruct
import com.bytedance.awemeopen.bizmodels.feed.shopping.card.AnchorInfo
import com.bytedance.awemeopen.bizmodels.feed.shopping.card.ShoppingCardInfo
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of a feed as the open platform sends it: a video (awemeType 0), a photo set (68, its
 * images) or a live room cell (101), with its author, description, counts, share texts, music,
 * collection and the request's log info.
 */
class Aweme : Serializable {
    @SerializedName("aweme_id")
    var aid: String? = null

    @Transient
    private var extraState: AwemeExtra? = AwemeExtra()

    /**
     * What the client keeps with the item for its events; not part of the server's item. An item
     * read back from Java serialization, which skips it, starts a new one.
     */
    val extra: AwemeExtra
        get() = extraState ?: AwemeExtra().also { extraState = it }

    @SerializedName("group_id")
    var groupId: String? = null

    @SerializedName("desc")
    var desc: String? = null

    /** Seconds since the epoch. */
    @SerializedName("create_time")
    var createTime: Long = 0L

    @SerializedName("aweme_type")
    var awemeType: Int = 0

    @SerializedName("author")
    var author: Author? = null

    @SerializedName("video")
    var video: Video? = null

    @SerializedName("images")
    var images: List<ImageUrlStruct>? = null

    @SerializedName("statistics")
    var statistics: AwemeStatistics? = null

    @SerializedName("status")
    var status: AwemeStatus? = null

    @SerializedName("risk_infos")
    var awemeRiskModel: AwemeRiskModel? = null

    @SerializedName("upload_misc_info_struct")
    var uploadMiscInfoStruct: UploadMiscInfoStruct? = null

    @SerializedName("shopping_card_infos")
    var shoppingCardInfos: List<ShoppingCardInfo>? = null

    @SerializedName("anchor_info")
    var anchorInfo: AnchorInfo? = null

    @SerializedName("share_info")
    var shareInfo: ShareInfo? = null

    @SerializedName("music")
    var music: MusicInfo? = null

    @SerializedName("mix_info")
    var mixInfo: MixStruct? = null

    @SerializedName("text_extra")
    var textExtra: List<TextExtraStruct>? = null

    @SerializedName("log_pb")
    var logPb: LogPbStruct? = null

    /** The live room, when the item is a live cell. */
    @SerializedName("cell_room")
    var cellRoom: CellRoom? = null

    /** A photo set shown as a story (one page at a time) rather than as a gallery. */
    @SerializedName("is_story")
    @JsonAdapter(IntAsBooleanAdapter::class)
    var isStory: Boolean = false

    /** Whether the signed-in user liked the item. */
    @SerializedName("user_digged")
    @JsonAdapter(IntAsBooleanAdapter::class)
    var isLike: Boolean = false

    @SerializedName("collect_stat")
    @JsonAdapter(IntAsBooleanAdapter::class)
    var isCollected: Boolean = false

    /** The description's hashtags already come as text_extra ranges. */
    @SerializedName("is_hash_tag")
    @JsonAdapter(IntAsBooleanAdapter::class)
    var isHashTag: Boolean = false

    /** Taken down for a rule; only its author still sees it. */
    @SerializedName("is_prohibited")
    var isProhibited: Boolean = false

    /** A meteor-mode item, whose cover is shown blurred. */
    @SerializedName("is_meteor_mode")
    var meteorMode: Boolean = false

    fun isMeteor(): Boolean = meteorMode

    /** Where text sits in the frame, which the full-screen video's scaling keeps in view. */
    @SerializedName("ocr_location")
    var ocrLocation: com.bytedance.awemeopen.RectBounds? = null

    /** The ad's own data, kept as JSON text, when the item is an ad. */
    @SerializedName("raw_ad_data")
    @JsonAdapter(JsonToStringAdapter::class)
    var rawAdData: String? = null

    @SerializedName("music_display_mapping_title")
    private var musicDisplayMappingTitle: String? = null

    fun isAd(): Boolean = !rawAdData.isNullOrEmpty()

    fun getMusicDisplayMappingTitle(): String? = musicDisplayMappingTitle
}
