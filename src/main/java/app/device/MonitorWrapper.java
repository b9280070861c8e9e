/*
 * Bridges MetricsListener callbacks to an SDKMonitor. isEnabled parses a JSON config, registers an
 * app id's config and report URL lists with SDKMonitorUtils, initializes the monitor and keeps its
 * instance. Until that runs, every callback does nothing because monitor is null. onEventStart
 * forwards to monitorSLA, onEventEnd to monitorApiError and onJsonEvent to monitorEvent.
 */
package app.device;

import android.content.Context;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MonitorWrapper extends MetricsListener {
    public SDKMonitor monitor;

    public MonitorWrapper() {
    }

    @Override
    public final void onEventEnd(int status, long duration, long sendTime, String url, String traceCode) {
        // The field is read into a local so that the null check and the call use the same
        // reference.
        SDKMonitor monitor = this.monitor;
        if (monitor != null) {
            monitor.monitorApiError(duration, sendTime, url, null, traceCode, status, null);
        }
    }

    @Override
    public final void onJsonEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        if (this.monitor != null) {
            // Events whose category and metric are both empty are dropped.
            if (category.length() > 0 || metric.length() > 0) {
                this.monitor.monitorEvent(serviceName, category, metric, extra);
            }

        }
    }

    @Override
    public final boolean isEnabled(String config) {
        Context context = AppContextHolder.shared.context;
        JSONObject json = null;

        try {
            // Invalid JSON leaves json null, so isEnabled returns false.
            json = new JSONObject(config);
        } catch (JSONException e) {
            String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
        }

        if (json == null) {
            return false;
        } else {
            String appId = null;

            try {
                // A missing key or wrong type throws JSONException and jumps to the catch,
                // skipping URL setup. Initialization still continues afterwards, with appId left
                // null if its own key was missing.
                appId = json.getString((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
                // This second string is only checked for presence, and its value is discarded.
                json.getString((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
                ArrayList<String> configUrls = new ArrayList<>();
                ArrayList<String> reportUrls = new ArrayList<>();
                JSONArray configArray = json.getJSONArray((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
                JSONArray reportArray = json.getJSONArray((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));

                int index;
                for (index = 0; index < configArray.length(); ++index) {
                    configUrls.add(configArray.getString(index));
                }

                for (index = 0; index < reportArray.length(); ++index) {
                    reportUrls.add(reportArray.getString(index));
                }

                // Both URL lists must be non-empty. Otherwise isEnabled returns false and no
                // monitor is created.
                if (configUrls.size() <= 0 || reportUrls.size() <= 0) {
                    return false;
                }

                SDKMonitorUtils.setConfigUrl(appId, configUrls);
                SDKMonitorUtils.setDefaultReportUrl(appId, reportUrls);
            } catch (JSONException e) {
                String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
            }

            // Two keys are removed before the rest of the JSON is handed to initMonitor as its
            // settings.
            json.remove((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
            json.remove((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
            SDKMonitorUtils.initMonitor(context, appId, json, new ExtendParamsProvider());
            // From here on, the event callbacks forward to this monitor.
            this.monitor = SDKMonitorUtils.getInstance(appId);
            return true;
        }
    }

    @Override
    public final void onEventStart(int status, long duration, long sendTime, String url, String traceCode) {
        SDKMonitor monitor = this.monitor;
        if (monitor != null) {
            monitor.monitorSLA(duration, sendTime, url, null, traceCode, status, null);
        }
    }
}
