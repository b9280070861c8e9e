// Stands in for the Douyin OpenSDK's request base (BaseReq, here under a shrunk package name; the
// OpenSDK is not served): a request to the Douyin app, written into a Bundle.
package apimodel;

import android.os.Bundle;

public abstract class BaseRequest {

    public Bundle extras;
    public String callerPackage;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_bytedance_params_type", getType());
        bundle.putBundle("_bytedance_params_extra", extras);
    }

    public void fromBundle(Bundle bundle) {
        extras = bundle.getBundle("_bytedance_params_extra");
        callerPackage = bundle.getString("_bytedance_params_type_caller_package");
    }
}
