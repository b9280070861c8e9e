/*
 * Gson-mapped record for an entry with an author, text, images and a nested list of replies of the
 * same type. Equality and hashing rest on cid alone.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

import com.bytedance.awemeopen.bizmodels.comment.CommentImageStruct
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct

open class FeedItem {
    @SerializedName("status")
    var status: Int = 0

    @JvmField
    @SerializedName("cid")
    var cid: String = ""

    @SerializedName("text")
    var text: String = ""

    @SerializedName("create_time")
    val createTime: Long = 0

    @SerializedName("digg_count")
    private val diggCount = 0

    @SerializedName("aweme_id")
    private val awemeId: String = ""

    @SerializedName("reply_id")
    private val replyId: String = ""

    @SerializedName("label_text")
    val labelText: String = ""

    @SerializedName("label_type")
    val labelType: Int = 0

    @SerializedName("user")
    val user: Author? = null

    @SerializedName("forward_id")
    private val forwardId: String = ""

    @SerializedName("text_extra")
    val textExtra: List<TextExtraStruct>? = null

    @SerializedName("reply_collapse_count")
    val replyCollapseCount: Int? = null

    @SerializedName("reply_to_username")
    val replyToUsername: String = ""

    @SerializedName("user_digged")
    val userDigged: Int = 0

    @SerializedName("reply_to_reply_id")
    val replyToReplyId: String = ""


    @SerializedName("sticker")
    val sticker: CommentImageInfo? = null

    @SerializedName("image_list")
    val imageList: List<CommentImageStruct>? = null

    /**
     * 回复数量
     */
    @JvmField
    @SerializedName("reply_comment_total")
    var replyCommentTotal: Long = 0

    @JvmField
    @SerializedName("reply_comment")
    var replyComment: List<FeedItem>? = null

    /**
     * Neither transient nor annotated, so Gson reads and writes it under the key displayIndex.
     */
    var displayIndex: Int = 0

    /**
     * Gson skips transient fields in both directions, so uiState and translation keep their
     * defaults after parsing and are never serialized.
     */
    @Transient
    var uiState: TextExtraConfig = TextExtraConfig()

    @Transient
    var translation: String = ""

    @SerializedName("alias_aweme")
    val aliasAweme: Aweme? = null

    /**
     * Two items are equal only if they have exactly the same class and the same cid. A subclass
     * never equals a plain FeedItem, and two items that both keep the default empty cid are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val otherItem = other as FeedItem
        return cid == otherItem.cid
    }

    /**
     * Hashes cid only, matching equals.
     */
    override fun hashCode(): Int {
        return cid.hashCode()
    }
}
