/*
 * Maps four int fields from JSON with Gson, and missing keys read as 0 except for todayLeftNumber.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

public class LuckBean {

    @SerializedName(value = "mobileFragment")
    public int mobileFragment;

    @SerializedName(value = "remainNumber")
    public int remainNumber;

    @SerializedName(value = "timeSlot")
    public int timeSlot;

    /**
     * Starts at 10, so a response without todayLeftNumber still reports 10 rather than 0.
     */
    @SerializedName(value = "todayLeftNumber")
    public int todayLeftNumber = 10;
}
