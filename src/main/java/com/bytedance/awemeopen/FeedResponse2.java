/*
 * Gson model extending BaseResponse2 with a log_id string and a data object whose mix_info field
 * holds a MixStruct.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.bizmodels.feed.mix.MixStruct;
import com.google.gson.annotations.SerializedName;

public class FeedResponse2 extends BaseResponse2 {
    
    @SerializedName("data")
    public MixInfoHolder data;
    
    @SerializedName("log_id")
    public String logId;
    
    public static class MixInfoHolder {
        @SerializedName("mix_info")
        public MixStruct mixInfo;
    }
}
