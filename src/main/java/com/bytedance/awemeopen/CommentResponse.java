/*
 * Gson model of one comment page: the comment list, the total count, a has_more flag and the long
 * cursor. It also carries the err_no fields of BaseResponse2 and several parsed fields that have
 * no accessors here.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommentResponse extends BaseResponse2 {
    @SerializedName("has_more")
    private boolean hasMore;
    @SerializedName("total")
    private int total;
    /**
     * Has no initializer, so a body without comments leaves this null and getComments returns
     * null.
     */
    @SerializedName("comments")
    private List<FeedItem> comments;
    @SerializedName("cursor")
    private long cursor;

    @SerializedName("hotsoon_has_more")
    private int hotsoonHasMore;
    @SerializedName("hotsoon_text")
    private String hotsoonText;
    @SerializedName("hotsoon_filtered_count")
    private int hotsoonFilteredCount;

    @SerializedName("reply_style")
    private int replyStyle;

    public CommentResponse() {
    }

    /**
     * Lets callers override the has_more flag after parsing.
     */
    public final void setHasMore(boolean val) {
        this.hasMore = val;
    }

    public final long getCursor() {
        return this.cursor;
    }

    public final boolean hasMore() {
        return this.hasMore;
    }

    public final List<FeedItem> getComments() {
        return this.comments;
    }

    public final int getTotal() {
        return this.total;
    }
}
