/*
 * Builds a new JSON object of the SDK's common event params on each getParams call, reading the
 * SDK version, host app id and host channel from AoEnv.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.infra.base.env.AoEnv;
import com.bytedance.awemeopen.infra.base.event.ParamsProvider;
import com.bytedance.awemeopen.infra.base.log.AoLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters every SDK event carries: the SDK version and the host's app id and channel.
 */
public class Defaults {

    public static final ParamsProvider provider = new ParamsProvider() {
        @Override
        public JSONObject getParams() {
            JSONObject params = new JSONObject();
            try {
                params.put("ao_sdk_version", AoEnv.getSdkVersionName3Digit());
                params.put("host_app_id", AoEnv.getHostAppId());
                params.put("host_channel", AoEnv.getHostChannel());
            } catch (JSONException e) {
                AoLogger.printStacktrace(e);
            }
            return params;
        }
    };
}
