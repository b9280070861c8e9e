/*
 * Holds a JSON response that Gson maps into continuityDays, signed and doubleSigned flags, point
 * and money totals, and three lists of task entries, each typed by a nested static class. Unlike
 * AppConfigLuckBean, neither this class nor its nested classes implement Serializable. The lists
 * have no initializer, so a missing key leaves them null.
 */
package com.jallenia.videoduoduo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarnGoldBean {
    @SerializedName(value = "continuityDays")
    public int continuityDays;

    @SerializedName(value = "doubleSigned")
    public int doubleSigned;

    @SerializedName(value = "doubleSignedSecret")
    public String doubleSignedSecret;

    /**
     * Parsed as a float, so decimal amounts are kept with single-precision rounding.
     */
    @SerializedName(value = "money")
    public float money;
    public static class NewbieTaskList  {

        public String id = "";

        @SerializedName(value = "isComplete")
        public int isComplete;

        @SerializedName(value = "point")
        public int point;

        @SerializedName(value = "type")
        public int type;
    }
    @SerializedName(value = "newbieTaskList")
    public List<NewbieTaskList> newbieTaskList;


    /**
     * A long here, while the point in each list entry is an int, so only this total can hold
     * values above Integer.MAX_VALUE.
     */
    @SerializedName(value = "point")
    public long point;


    public static class PointDailyTaskList  {

        public String id = "";

        /**
         * Also has no annotation, so it maps from the JSON key "access" and reads 0 when that key
         * is missing.
         */
        public int access;

        @SerializedName(value = "completeNumber")
        public int completeNumber;

        @SerializedName(value = "limitPointFrom")
        public int limitPointFrom;

        @SerializedName(value = "point")
        public int point;

        @SerializedName(value = "timeSlot")
        public int timeSlot;

        @SerializedName(value = "total")
        public int total;

        @SerializedName(value = "type")
        public int type;
    }
    @SerializedName(value = "pointDailyTaskList")
    public List<PointDailyTaskList> pointDailyTaskList;

    @SerializedName(value = "signed")
    public int signed;


    /**
     * Element type of sportsClockInList; intervalSeconds, like the other int fields, reads 0 if
     * its key is missing.
     */
    public static class SportsClockInList {

        public String id = "";

        @SerializedName(value = "completeNumber")
        public int completeNumber;

        @SerializedName(value = "intervalSeconds")
        public int intervalSeconds;

        @SerializedName(value = "point")
        public int point;

        @SerializedName(value = "status")
        public int status;

        @SerializedName(value = "timeSlot")
        public int timeSlot;

        @SerializedName(value = "total")
        public int total;

        @SerializedName(value = "type")
        public int type;
    }

    @SerializedName(value = "sportsClockInList")
    public List<SportsClockInList> sportsClockInList;
}
