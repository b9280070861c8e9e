/*
 * Gson model of a paged Aweme list response with cursor strings, a has_more flag and a log_pb
 * carrying impr_id. Getters cover only the list, max cursor, has_more and log_pb, and the list and
 * max cursor can be replaced.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.bizmodels.feed.Aweme;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PoiSearchResponse extends BaseResponse2 {
    @SerializedName("aweme_list")
    private List<Aweme> awemeList;
    @SerializedName("cursor")
    private String cursor;
    @SerializedName("has_more")
    private boolean hasMore;
    @SerializedName("log_pb")
    private LogPbStruct logPb;
    @SerializedName("max_cursor")
    private String maxCursor;
    @SerializedName("min_cursor")
    private String minCursor;

    public final List<Aweme> getAwemeList() {
        return this.awemeList;
    }

    public final String getMaxCursor() {
        return this.maxCursor;
    }

    /**
     * False when has_more is absent, the Java default for boolean.
     */
    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final void setAwemeList(List<Aweme> awemeList) {
        this.awemeList = awemeList;
    }

    public final void setMaxCursor(String maxCursor) {
        this.maxCursor = maxCursor;
    }

    public final LogPbStruct getLogPb() {
        return this.logPb;
    }
}
