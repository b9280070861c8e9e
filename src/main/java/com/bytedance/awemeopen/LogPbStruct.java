/*
 * Gson model exposing the impr_id string through a getter.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public final class LogPbStruct {
    @SerializedName(value = "impr_id")
    private String imprId;

    public final String getImprId() {
        return this.imprId;
    }
}
