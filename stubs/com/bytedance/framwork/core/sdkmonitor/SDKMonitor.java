// Stand-in for the vendor SDK monitor (com.bytedance.framwork.core.sdkmonitor, not served): one
// monitor per app id that writes each API result and event to the system log instead of sending
// it; only the members the device SDK calls.
package com.bytedance.framwork.core.sdkmonitor;

import android.util.Log;

import org.json.JSONObject;

public class SDKMonitor {
    /** Supplies extra parameters for the reports of an app id. */
    public interface IGetExtendParams {
    }

    final String appId;
    final JSONObject config;

    SDKMonitor(String appId, JSONObject config) {
        this.appId = appId;
        this.config = config;
    }

    public void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        Log.i("SDKMonitor", appId + " api error " + status + " " + url + " " + duration + "ms " + traceCode);
    }

    public void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        Log.i("SDKMonitor", appId + " api " + status + " " + url + " " + duration + "ms " + traceCode);
    }

    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i("SDKMonitor", appId + " event " + serviceName + " " + category + " " + metric + " " + extra);
    }
}
