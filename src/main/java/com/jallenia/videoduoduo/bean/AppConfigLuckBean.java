/*
 * Holds an app configuration read from JSON with Gson, where each @SerializedName names the JSON
 * key for a field and nested static classes type the entries of its lists and objects. The outer
 * class and every nested class implement Serializable, so a whole config, lists included, can be
 * written with Java serialization. An element type that dropped Serializable would make that throw
 * NotSerializableException. Fields with initializers keep those values when their key is absent
 * from the JSON, while lists, arrays and nested objects without one stay null.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AppConfigLuckBean implements Serializable {

    @SerializedName(value = "advertising")
    public int advertising;

    @SerializedName(value = "barrierFragment")
    public int barrierFragment;

    @SerializedName(value = "barrierRewardParams")
    public Integer[] barrierRewardParams;

    /**
     * Null when the key is missing, since the field has no initializer, so it needs a null check
     * before iterating.
     */
    @SerializedName(value = "challengeRoundParams")
    public ArrayList<ChallengeRoundParams> challengeRoundParams;
    @SerializedName(value = "h5Sequence")
    public ArrayList<Integer> h5Sequence;

    /**
     * Element type of idiomExtraRewardParams, pairing a successGuessNum with a rewardPoint; it
     * must stay Serializable because serializing the outer object also serializes each list
     * element.
     */
    public static class IdiomExtraRewardParams  implements Serializable{
        /**
         * rewardPoint
         */
        @SerializedName(value = "rewardPoint")
        public int rewardPoint;
        /**
         * successGuessNum
         */
        @SerializedName(value = "successGuessNum")
        public int successGuessNum;
    }
    @SerializedName(value = "idiomExtraRewardParams")
    public ArrayList<IdiomExtraRewardParams> idiomExtraRewardParams;


    @SerializedName(value = "indexH5Show")
    public int indexH5Show;

    /**
     * A single nested object rather than a list, and it is left null when the key is absent.
     */
    @SerializedName(value = "pointReduceParams")
    public PointReduceParams pointReduceParams;

    /**
     * Plain int fields fall back to 0 when their key is missing, so a 0 here cannot be told apart
     * from an absent value.
     */
    @SerializedName(value = "randomPointFrom")
    public int randomPointFrom;

    @SerializedName(value = "randomPointLimit")
    public int randomPointLimit;

    @SerializedName(value = "randomPointTo")
    public int randomPointTo;

    @SerializedName(value = "receiveMobileFragment")
    public int receiveMobileFragment;


    /**
     * Element type of signParams, holding one days/point pair per entry.
     */
    public static class SignParams implements Serializable{
        /**
         * days
         */
        @SerializedName(value = "days")
        public int days;
        /**
         * point
         */
        @SerializedName(value = "point")
        public int point;
    }

    /**
     * signParams 签到参数
     */
    @SerializedName(value = "signParams")
    public ArrayList<SignParams> signParams;

    /**
     * stepNumberLimit
     */
    @SerializedName(value = "stepNumberLimit")
    public int stepNumberLimit;

    /**
     * stepNumberTimes
     */
    @SerializedName(value = "stepNumberTimes")
    public double stepNumberTimes;


    /**
     * Element type of turntableDrawParams; weight and twoWeight are parsed as double, so
     * fractional JSON numbers are kept.
     */
    public static class TurntableDrawParams implements Serializable{
        /**
         * number
         */
        @SerializedName(value = "number")
        public int number;
        /**
         * twoWeight
         */
        @SerializedName(value = "twoWeight")
        public double twoWeight;
        /**
         * type
         */
        @SerializedName(value = "type")
        public int type;
        /**
         * weight
         */
        @SerializedName(value = "weight")
        public double weight;
    }

    /**
     * turntableDrawParams
     */
    @SerializedName(value = "turntableDrawParams")
    public ArrayList<TurntableDrawParams> turntableDrawParams;



    /**
     * Element type of challengeRoundParams, carrying enterPoint, completePoint and stepNumber for
     * one entry.
     */
    public static class ChallengeRoundParams implements Serializable{
        /**
         * completePoint
         */
        @SerializedName(value = "completePoint")
        public int completePoint;
        /**
         * enterPoint
         */
        @SerializedName(value = "enterPoint")
        public int enterPoint;
        /**
         * stepNumber
         */
        @SerializedName(value = "stepNumber")
        public int stepNumber;
    }



    /**
     * 隐私保护url
     */
    @SerializedName(value = "privacyAgreeUrl")
    public String privacyAgreeUrl = "";

    /**
     * serviceTermUrl
     */
    @SerializedName(value = "serviceTermUrl")
    public String serviceTermUrl = "";

    /**
     * shareUrl
     */
    @SerializedName(value = "shareUrl")
    public String shareUrl = "";

    /**
     * Starts as an empty string, so a missing key yields "" rather than null, but an explicit JSON
     * null still sets the field to null.
     */
    @SerializedName(value = "appid")
    public String appid = "";

    @SerializedName(value = "indexH5Link")
    public String indexH5Link = "";

    @SerializedName(value = "redPacketAmt")
    public String redPacketAmt = "";

    @SerializedName(value = "readId")
    public String readId = "";


    /**
     * Holds two boxed arrays, pointArray of Long and timesArray of Double, and either one is null
     * when its key is missing.
     */
    public static class PointReduceParams  implements Serializable{
        @SerializedName(value = "pointArray")
        public Long[] pointArray;
        @SerializedName(value = "timesArray")
        public Double[] timesArray;
    }


    /**
     * 答题每日次数限制
     */
    @SerializedName(value = "idiomDailyLimit")
    public int idiomDailyLimit = 50;
}
