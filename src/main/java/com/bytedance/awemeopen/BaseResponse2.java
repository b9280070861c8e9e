/*
 * Gson response base that reads err_no and err_tips and treats err_no 0 as success, so a body
 * without err_no keeps the int default 0 and counts as success.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public class BaseResponse2 extends BaseApiResponse {

    @SerializedName("err_no")
    private int errNo;

    @SerializedName("err_tips")
    private String errTips = "";

    public final int getErrNo() {
        return this.errNo;
    }

    public final String getErrTips() {
        return this.errTips;
    }

    public boolean isSuccess() {
        return this.errNo == 0;
    }

    @Override
    public int getNonSerializedErrorNo() {
        return this.errNo;
    }
}
