// Stand-in for the vendor SDK monitor's entry (com.bytedance.framwork.core.sdkmonitor, not
// served): keeps the config and report URLs per app id and one SDKMonitor per started app id.
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class SDKMonitorUtils {
    static final Map<String, List<String>> configUrls = new ConcurrentHashMap<>();
    static final Map<String, List<String>> reportUrls = new ConcurrentHashMap<>();
    static final Map<String, SDKMonitor> monitors = new ConcurrentHashMap<>();

    private SDKMonitorUtils() {
    }

    public static void setConfigUrl(String appId, List<String> urls) {
        configUrls.put(appId, urls);
    }

    public static void setDefaultReportUrl(String appId, List<String> urls) {
        reportUrls.put(appId, urls);
    }

    public static void initMonitor(Context context, String appId, JSONObject config, SDKMonitor.IGetExtendParams params) {
        monitors.putIfAbsent(appId, new SDKMonitor(appId, config));
    }

    public static SDKMonitor getInstance(String appId) {
        return monitors.get(appId);
    }
}
