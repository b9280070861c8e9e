package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.comment.CommentImageStruct
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct

/**
 * Equality and hash use only cid. Two items with the same cid therefore match in sets and maps
 * even when text, counts or replies differ.
 */
class FeedItem {
    @b6.c("status")
    var status: Int = 0

    @JvmField
    @b6.c("cid")
    var cid: String = ""

    @b6.c("text")
    var text: String = ""

    @b6.c("create_time")
    val createTime: Long = 0

    @b6.c("digg_count")
    private val diggCount = 0

    @b6.c("aweme_id")
    private val awemeId: String = ""

    @b6.c("reply_id")
    private val replyId: String = ""

    @b6.c("label_text")
    val labelText: String = ""

    @b6.c("label_type")
    val labelType: Int = 0

    @b6.c("user")
    val user: Author? = null

    @b6.c("forward_id")
    private val forwardId: String = ""

    @b6.c("text_extra")
    val textExtra: List<TextExtraStruct>? = null

    @b6.c("reply_collapse_count")
    val replyCollapseCount: Int? = null

    @b6.c("reply_to_username")
    val replyToUsername: String = ""

    @b6.c("user_digged")
    val userDigged: Int = 0

    @b6.c("reply_to_reply_id")
    val replyToReplyId: String = ""


    @b6.c("sticker")
    val sticker: CommentImageInfo? = null

    @b6.c("image_list")
    val imageList: List<CommentImageStruct>? = null

    /**
     * 回复数量
     */
    @JvmField
    @b6.c("reply_comment_total")
    var replyCommentTotal: Long = 0

    @JvmField
    @b6.c("reply_comment")
    var replyComment: List<FeedItem>? = null

    /**
     * This has no key annotation. Unlike uiState and translation, it is not marked transient.
     */
    var displayIndex: Int = 0

    /**
     * Marked transient, so it is local UI state and not part of the parsed payload.
     */
    @Transient
    var uiState: TextExtraConfig = TextExtraConfig()

    @Transient
    var translation: String = ""

    @b6.c("alias_aweme")
    val aliasAweme: Aweme? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val otherItem = other as FeedItem
        return cid == otherItem.cid
    }

    override fun hashCode(): Int {
        return cid.hashCode()
    }
}
