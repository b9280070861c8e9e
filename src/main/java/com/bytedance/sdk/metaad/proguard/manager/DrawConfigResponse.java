/*
 * Gson target for the draw config response; the field stays "" when the JSON lacks that key.
 */
package com.bytedance.sdk.metaad.proguard.manager;

import com.google.gson.annotations.SerializedName;

public class DrawConfigResponse {
    @SerializedName("video_draw_native_ad_id")
    private String videoDrawNativeAdId = "";

    public String getVideoDrawNativeAdId() {
        return videoDrawNativeAdId;
    }
}
