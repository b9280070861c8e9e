// Stands in for the vendor event-log (applog) SDK's per-app instance, which is not served. It keeps
// the device id the SDK was started with, takes the user id once one is set, and writes each event
// with its parameters to the system log under the app id, in place of sending it to the vendor's
// log server.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public interface IAppLogInstance {

    String getDid();

    String getUserUniqueID();

    void setUserUniqueID(String id);

    void onEventV3(String event, JSONObject params);

    static IAppLogInstance newInstance(Context context, String appId, String did) {
        return new IAppLogInstance() {
            private volatile String userUniqueId;

            @Override
            public String getDid() {
                return did;
            }

            @Override
            public String getUserUniqueID() {
                return userUniqueId;
            }

            @Override
            public void setUserUniqueID(String id) {
                userUniqueId = id;
            }

            @Override
            public void onEventV3(String event, JSONObject params) {
                Log.i("AppLog-" + appId, event + " " + params);
            }
        };
    }
}
