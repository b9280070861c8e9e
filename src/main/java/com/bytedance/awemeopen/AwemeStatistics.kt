/*
 * Holds per-item counters that Gson fills from the snake_case keys named in each SerializedName,
 * and supports copying, comparing and printing them. clone, equals and toString all work on the
 * same eight values, aid plus seven counters; hashCode combines aid with six of those counters,
 * leaving out whatsappShareCount, so equal objects still hash alike.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

import java.util.Objects

/**
 * Counters for one aweme. The SerializedName values name each field.
 */
class AwemeStatistics : Cloneable{
    @SerializedName("aid")
    private var aid: String? = null

    /**
     * 评论数
     */
    @SerializedName("comment_count")
    var commentCount: Long = 0

    /**
     * 获取点赞数
     *
     * @return 点赞数
     */
    @SerializedName("digg_count")
    var diggCount: Long = 0

    /**
     * 下载数
     */
    @SerializedName("download_count")
    private var downloadCount: Long = 0

    /**
     * 播放次数
     */
    @SerializedName("play_count")
    private var playCount: Long = 0

    /**
     * 分享数
     */
    @SerializedName("share_count")
    var shareCount: Long = 0

    /**
     * 转发数
     */
    @SerializedName("forward_count")
    private var forwardCount: Long = 0

    /**
     * Unlike the Long counters, loseCount and loseCommentCount are inferred as Int from their 0
     * initialisers.
     */
    @SerializedName("lose_count")
    private var loseCount = 0

    @SerializedName("lose_comment_count")
    private var loseCommentCount = 0

    @SerializedName("whatsapp_share_count")
    private var whatsappShareCount: Long = 0

    /**
     * Starts at -1 rather than 0, so it stays -1 when the parsed data has no collect_count; the
     * private setter leaves changes to this class or to reflection-based parsing such as Gson.
     */
    @SerializedName("collect_count")
    var collectCount: Long = -1
        private set

    /**
     * Builds a new instance with the no-arg constructor, so the copy keeps the defaults for
     * loseCount and loseCommentCount (0) and collectCount (-1) instead of the source values.
     */
    public override fun clone(): AwemeStatistics {
        return AwemeStatistics().apply {
            aid = this@AwemeStatistics.aid
            commentCount = this@AwemeStatistics.commentCount
            diggCount = this@AwemeStatistics.diggCount
            playCount = this@AwemeStatistics.playCount
            shareCount = this@AwemeStatistics.shareCount
            forwardCount = this@AwemeStatistics.forwardCount
            downloadCount = this@AwemeStatistics.downloadCount
            whatsappShareCount = this@AwemeStatistics.whatsappShareCount
        }
    }

    /**
     * Returns false at the first counter that differs and compares aid last with ==, so two null
     * ids count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AwemeStatistics) return false
        val that = o
        return if (commentCount != that.commentCount) false else if (diggCount != that.diggCount) false else if (playCount != that.playCount) false else if (shareCount != that.shareCount) false else if (forwardCount != that.forwardCount) false else if (downloadCount != that.downloadCount) false else if (whatsappShareCount != that.whatsappShareCount) false else aid == that.aid
    }

    override fun hashCode(): Int {
        return Objects.hash(
            aid,
            commentCount,
            diggCount,
            playCount,
            shareCount,
            forwardCount,
            downloadCount
        )
    }

    override fun toString(): String {
        return "AwemeStatistics{" +
                "aid='" + aid + '\'' +
                ", commentCount=" + commentCount +
                ", diggCount=" + diggCount +
                ", playCount=" + playCount +
                ", shareCount=" + shareCount +
                ", forwardCount=" + forwardCount +
                ", downloadCount=" + downloadCount +
                ", whatsappShareCount=" + whatsappShareCount +
                '}'
    }
}
