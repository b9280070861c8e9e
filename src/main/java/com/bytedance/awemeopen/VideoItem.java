/*
 * Gson model of a video entry that can give a combined display title.
 */
package com.bytedance.awemeopen;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public final class VideoItem {

    @SerializedName("id")
    private long videoId;

    @SerializedName("title")
    private String title;

    @SerializedName("mixed_title")
    private String mixedTitle;

    @SerializedName("author")
    private String author;

    @SerializedName("mixed_author")
    private String mixedAuthor;

    @SerializedName("cover_medium")
    private PlayAddress coverMedium;

    /**
     * Joins title and author with " - ": "Song" and "Band" give "Song - Band". If either is null
     * or empty the other is shown alone, and if both are, the result is empty.
     */
    public final String getDisplayTitle() {
        return TextUtils.isEmpty(this.title) && TextUtils.isEmpty(this.author) ? "" : (TextUtils.isEmpty(this.title) ? this.author : (TextUtils.isEmpty(this.author) ? this.title : this.title + " - " + this.author));
    }
}
