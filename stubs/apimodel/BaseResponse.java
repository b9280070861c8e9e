// Stands in for the Douyin OpenSDK's response base (BaseResp, here under a shrunk package name; the
// OpenSDK is not served): the Douyin app's answer, read from a Bundle. errorCode 0 is success,
// -2 a cancel by the user.
package apimodel;

import android.os.Bundle;

public abstract class BaseResponse {

    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = -2;

    public int type;
    public int errorCode;
    public String errorMsg;
    public Bundle extras;

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return errorCode == ERR_OK;
    }

    public boolean isCancel() {
        return errorCode == ERR_CANCEL;
    }

    public void fromBundle(Bundle bundle) {
        type = bundle.getInt("_bytedance_params_type");
        errorCode = bundle.getInt("_bytedance_params_error_code");
        errorMsg = bundle.getString("_bytedance_params_error_msg");
        extras = bundle.getBundle("_bytedance_params_extra");
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_bytedance_params_type", type);
        bundle.putInt("_bytedance_params_error_code", errorCode);
        bundle.putString("_bytedance_params_error_msg", errorMsg);
        bundle.putBundle("_bytedance_params_extra", extras);
    }
}
