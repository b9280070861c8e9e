/*
 * Holds values Gson maps from JSON: three id strings and five boxed Integer fields. Because the
 * numbers are Integer rather than int, an absent key leaves null instead of 0, and unboxing such a
 * field into an int throws NullPointerException.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

public class ReportBean {

    @SerializedName(value = "aid")
    public String aid ;

    @SerializedName(value = "campaignId")
    public String campaignId;

    @SerializedName(value = "cid")
    public String cid;

    @SerializedName(value = "cpmComplete")
    public Integer cpmComplete;

    @SerializedName(value = "reportPlan")
    public Integer reportPlan;

    /**
     * Three numbered fields, each mapped from its own key, none with a default.
     */
    @SerializedName(value = "videoCpmComplete1")
    public Integer videoCpmComplete1;

    @SerializedName(value = "videoCpmComplete2")
    public Integer videoCpmComplete2;

    @SerializedName(value = "videoCpmComplete3")
    public Integer videoCpmComplete3;


}
