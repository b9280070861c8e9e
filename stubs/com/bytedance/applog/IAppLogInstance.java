// Stands in for the vendor event-log (applog) SDK's per-app instance, which is not served. It keeps
// the device id the SDK was started with, takes the user id once one is set, and writes each event
// with its parameters to the system log under the app id, in place of sending it to the vendor's
// log server. Instances are kept per app id; a remote-config listener gets the device id at once
// (there is no install or session id), and the device and install ids can be updated.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import applog.api.RemoteConfigListener;

public interface IAppLogInstance {

    Map<String, IAppLogInstance> INSTANCES = new ConcurrentHashMap<>();

    String getDid();

    String getUserUniqueID();

    void setUserUniqueID(String id);

    void onEventV3(String event, JSONObject params);

    void addRemoteConfigListener(RemoteConfigListener listener);

    DidIid getDidIid();

    interface DidIid {
        void updateDid(String did);

        void updateIid(String iid);

        void notifyUpdated(String reason);
    }

    /** The instance started for the app id, or null. */
    static IAppLogInstance getInstance(String appId) {
        return INSTANCES.get(appId);
    }

    static IAppLogInstance newInstance(Context context, String appId, String did) {
        IAppLogInstance instance = new IAppLogInstance() {
            private volatile String deviceId = did;
            private volatile String installId;
            private volatile String userUniqueId;

            @Override
            public String getDid() {
                return deviceId;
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

            @Override
            public void addRemoteConfigListener(RemoteConfigListener listener) {
                listener.onIdLoaded(deviceId, installId, null);
            }

            @Override
            public DidIid getDidIid() {
                return new DidIid() {
                    @Override
                    public void updateDid(String id) {
                        deviceId = id;
                    }

                    @Override
                    public void updateIid(String id) {
                        installId = id;
                    }

                    @Override
                    public void notifyUpdated(String reason) {
                        Log.i("AppLog-" + appId, reason + ": " + deviceId + ", " + installId);
                    }
                };
            }
        };
        INSTANCES.put(appId, instance);
        return instance;
    }
}
