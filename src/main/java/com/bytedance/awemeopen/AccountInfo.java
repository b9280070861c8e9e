/*
 * Gson model for an account: its id, app id, owner open id and an optional extra block with a
 * xigua_uid. Absent numeric fields stay zero.
 */
package com.bytedance.awemeopen;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

    @SerializedName("id")
    public long accountId;

    @SerializedName("app_id")
    public long appId;

    @SerializedName("owner_open_id")
    @Nullable
    public String ownerOpenId;

    @SerializedName("extra")
    @Nullable
    public Extra extra;

    public class Extra {

        @SerializedName("xigua_uid")
        public long xiguaUid;
    }
}
