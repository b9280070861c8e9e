/*
 * Gson model of a music track. It holds identifiers, title and author text, several PlayAddress
 * media and cover fields, timing and status integers, owner details and a nested list of related
 * tracks of the same type. Only author, thumbnail cover, matched sound, title, status and play URL
 * have getters, and equality rests on the string id alone.
 */
package com.bytedance.awemeopen;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐信息类 音乐相关属性和操作
 */
public final class MusicInfo {
    /**
     * The numeric id plays no part in equals; only idStr does.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("id_str")
    private String idStr;

    @SerializedName("title")
    private String title;

    @SerializedName("extra")
    private String extra;

    @SerializedName("album")
    private String album;

    @SerializedName("author")
    private String author;

    @SerializedName("play_url")
    private PlayAddress playUrl;

    @SerializedName("schema_url")
    private String schemaUrl;

    @SerializedName("cover_large")
    private PlayAddress coverLarge;

    @SerializedName("cover_medium")
    private PlayAddress coverMedium;

    @SerializedName("cover_thumb")
    private PlayAddress coverThumb;

    @SerializedName("cover_hd")
    private PlayAddress coverHd;

    @SerializedName("start_time")
    private int startTime;

    @SerializedName("end_time")
    private int endTime;

    @SerializedName("duration")
    private int duration;

    @SerializedName("source_platform")
    private int sourcePlatform;

    @SerializedName("is_original")
    private boolean isOriginal;

    @SerializedName("user_count")
    private int userCount;

    @SerializedName("effects_data")
    private PlayAddress effectsData;

    @SerializedName("status")
    private int status;

    @SerializedName("offline_desc")
    private String offlineDesc;

    @SerializedName("collect_stat")
    private int collectStat;

    @SerializedName("owner_id")
    private String ownerId;

    @SerializedName("owner_nickname")
    private String ownerNickname;

    @SerializedName("audio_track")
    private PlayAddress audioTrack;

    /**
     * A nested VideoItem, not a PlayAddress like the other media fields.
     */
    @SerializedName("matched_pgc_sound")
    private VideoItem matchedPgcSound;

    /**
     * Initialized empty, so a body without related_musics leaves an empty list.
     */
    @SerializedName("related_musics")
    private List<MusicInfo> relatedMusics = new ArrayList<>();

    @SerializedName("bodydance_url")
    private PlayAddress bodydanceUrl;

    public final String getAuthor() {
        return this.author;
    }

    public final PlayAddress getCoverThumb() {
        return this.coverThumb;
    }

    public final VideoItem getMatchedPgcSound() {
        return this.matchedPgcSound;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // TextUtils.equals handles null: two instances that both have a null idStr are equal,
        // while a null and a non-null idStr are not.
        return other instanceof MusicInfo ? TextUtils.equals(((MusicInfo) other).idStr, this.idStr) : false;
    }

    public final PlayAddress getPlayUrl() {
        return this.playUrl;
    }
}
