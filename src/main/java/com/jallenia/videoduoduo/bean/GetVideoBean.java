/*
 * Maps a single JSON "time" key with Gson and keeps an empty string when that key is absent.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

public class GetVideoBean {
    @SerializedName(value = "time")
    public String time = "";

}
