/*
 * Holds a JSON response mapped by Gson into seven numeric fields, among them index, point,
 * mobileFragment and their receive counterparts; money is a double, the rest are ints, and any
 * missing key reads as 0.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

public class GetLuckBean {

    @SerializedName(value = "index")
    public int index;

    @SerializedName(value = "mobileFragment")
    public int mobileFragment;

    @SerializedName(value = "money")
    public double money;

    @SerializedName(value = "point")
    public int point;

    @SerializedName(value = "receiveMobileFragment")
    public int receiveMobileFragment;

    @SerializedName(value = "receivePoint")
    public int receivePoint;

    @SerializedName(value = "timeSlot")
    public int timeSlot;
}
