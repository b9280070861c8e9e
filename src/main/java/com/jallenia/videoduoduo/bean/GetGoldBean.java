/*
 * Holds one JSON response mapped by Gson, with point, receivePoint, money, timeSlot, access and
 * accessDoublePoint numbers plus a doublePointSecret string. The numeric fields read 0 and the
 * string reads null when their keys are absent.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

public class GetGoldBean {
    @SerializedName(value = "access")
    public int access;

    /**
     * accessDoublePoint
     */
    @SerializedName(value = "accessDoublePoint")
    public int accessDoublePoint;

    /**
     * doublePointSecret
     */
    @SerializedName(value = "doublePointSecret")
    public String doublePointSecret;

    /**
     * A float, so fractional amounts are kept with single-precision rounding.
     */
    @SerializedName(value = "money")
    public float money;

    /**
     *  金币数
     */
    @SerializedName(value = "point")
    public int point;

    @SerializedName(value = "receivePoint")
    public int receivePoint;

    /**
     * timeSlot
     */
    @SerializedName(value = "timeSlot")
    public int timeSlot;
}
