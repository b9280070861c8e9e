// Stands in for the Douyin OpenSDK's Authorization model (the OpenSDK is not served): an
// authorization request (scope, state, the caller's entry activity) and its response (the auth code
// and the permissions granted). Type 2 is authorization.
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import apimodel.BaseRequest;
import apimodel.BaseResponse;

public class Authorization {

    public static final int TYPE = 2;

    public static class Request extends BaseRequest {
        public String scope;
        public String state;
        public String callerLocalEntry;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            return scope != null && !scope.isEmpty();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_bytedance_params_authorize_scope", scope);
            bundle.putString("_bytedance_params_state", state);
            bundle.putString("_bytedance_params_from_entry", callerLocalEntry);
        }
    }

    public static class Response extends BaseResponse {
        public String authCode;
        public String state;
        public String grantedPermissions;

        public Response() {
            type = TYPE;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString("_bytedance_params_authcode");
            state = bundle.getString("_bytedance_params_state");
            grantedPermissions = bundle.getString("_bytedance_params_granted_permission");
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_bytedance_params_authcode", authCode);
            bundle.putString("_bytedance_params_state", state);
            bundle.putString("_bytedance_params_granted_permission", grantedPermissions);
        }
    }
}
