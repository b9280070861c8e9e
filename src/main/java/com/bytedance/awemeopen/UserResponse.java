/*
 * Gson response whose user object maps to an Author, read through getUserInfo.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public final class UserResponse extends BaseResponse2 {

    @SerializedName("user")
    private Author userInfo;

    public final Author getUserInfo() {
        return this.userInfo;
    }
}
