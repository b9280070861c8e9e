package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public final class UserResponse extends BaseResponse2 {

    @SerializedName("user")
    private User userInfo;

    public final User getUserInfo() {
        return this.userInfo;
    }
}
