// Stands in for the Douyin OpenSDK's web authorization page (the OpenSDK and the Douyin sign-in
// service are not to be had). It reads the request it was started with and answers the caller's
// entry activity (_bytedance_params_from_entry) at once as a user who agreed: an
// Authorization.Response with a made-up code (standin-<time>, which the open-platform stand-in
// exchanges once for a token), the echoed state and the requested scope as granted.
package com.bytedance.sdk.open.douyin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public class DouYinWebAuthorizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        String entry = request == null ? null : request.getString("_bytedance_params_from_entry");
        if (entry != null) {
            Authorization.Response response = new Authorization.Response();
            response.errorCode = Authorization.Response.ERR_OK;
            response.authCode = "standin-" + System.nanoTime();
            response.state = request.getString("_bytedance_params_state");
            response.grantedPermissions = request.getString("_bytedance_params_authorize_scope");
            Bundle answer = new Bundle();
            response.toBundle(answer);
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), entry);
            intent.putExtras(answer);
            startActivity(intent);
        }
        finish();
    }
}
