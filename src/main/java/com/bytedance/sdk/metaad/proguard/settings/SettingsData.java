/*
 * Gson-mapped view of the settings JSON: each field binds to the key named in its annotation and
 * stays null when that key is absent. SettingsStore builds it from the JSON sent to listeners and
 * checks the status code and each value for null before use.
 */
package com.bytedance.sdk.metaad.proguard.settings;

import com.google.gson.annotations.SerializedName;

public class SettingsData {
    /**
     * SettingsStore treats only 0 as success; any other value or null makes every one of its
     * getters return a default.
     */
    @SerializedName("status_code")
    private Integer mStatusCode;
    /**
     * Has no getter and is shown only by toString.
     */
    @SerializedName("message")
    private String mMsg;
    @SerializedName("play_mode")
    private Integer mPlayMode;
    @SerializedName("is_endcard_show")
    private Boolean mIsEndcardShow;
    @SerializedName("endcard_show_time")
    private Integer mEndcardShowTime;
    @SerializedName("small_card_show_threshold")
    private Integer mSmallCardShowThreshold;
    @SerializedName("small_card_change_threshold")
    private Integer mSmallCardChangeThreshold;
    @SerializedName("big_card_show_threshold")
    private Integer mBigCardShowThreshold;
    @SerializedName("abtest")
    private String mAbTest; // abtest标记

    public Integer getStatusCode() {
        return mStatusCode;
    }

    public Integer getPlayMode() {
        return mPlayMode;
    }

    public Boolean getIsEndcardShow() {
        return mIsEndcardShow;
    }

    public Integer getEndcardShowTime() {
        return mEndcardShowTime;
    }

    public Integer getSmallCardShowThreshold() {
        return mSmallCardShowThreshold;
    }

    public Integer getBigCardShowThreshold() {
        return mBigCardShowThreshold;
    }

    public Integer getSmallCardChangeThreshold() {
        return mSmallCardChangeThreshold;
    }

    public String getAbTest() {
        return mAbTest;
    }

    /**
     * Leaves out the small-card change threshold and the abtest tag.
     */
    @Override
    public String toString() {
        return "SettingsData {" +
                "mStatusCode = " + mStatusCode +
                ", mMsg = " + mMsg +
                ", mPlayMode = " + mPlayMode +
                ", mIsEndcardShow = " + mIsEndcardShow +
                ", mEndcardShowTime = " + mEndcardShowTime +
                ", mBigCardShowThreshold = " + mBigCardShowThreshold +
                ", mSmallCardShowThreshold = " + mSmallCardShowThreshold +
                "}";
    }
}
