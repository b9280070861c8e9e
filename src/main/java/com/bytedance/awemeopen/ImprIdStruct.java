/*
 * Gson model holding one impr_id string, with no accessor.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public final class ImprIdStruct {
    @SerializedName("impr_id")
    private String imprId;
}
