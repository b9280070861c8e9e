/*
 * Holds three strings Gson reads from the JSON keys ip, ipCity and businessId; with no
 * initializers, any absent key leaves its field null.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

public class IpBean {


    /**
     * ip
     */
    @SerializedName(value = "ip")
    public String ip;
    /**
     * ipCity
     */
    @SerializedName(value = "ipCity")
    public String ipCity;

    @SerializedName(value = "businessId")
    public String businessId;

}
