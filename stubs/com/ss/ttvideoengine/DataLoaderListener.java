// Stands in for the video engine's media data loader listener (com.ss.ttvideoengine, not served).
// onNotify code 2 is a download speed sample (bytes, milliseconds). The stand-in has no data loader
// and calls none of these.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.DataLoaderCDNLog;
import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

import java.util.Map;

public interface DataLoaderListener {
    void onNotifyCDNLog(JSONObject log);

    void onNotifyCDNLog(DataLoaderCDNLog log);

    void onTaskProgress(DataLoaderHelper.DataLoaderTaskProgressInfo info);

    void onLoadProgress(DataLoaderHelper.DataLoaderTaskLoadProgress progress);

    void onLogInfoToMonitor(int what, String key, JSONObject info);

    void onLogInfo(int what, String key, JSONObject info);

    String apiStringForFetchVideoModel(Map<String, String> params, String vid, Resolution resolution);

    String authStringForFetchVideoModel(String vid, Resolution resolution);

    String getCheckSumInfo(String key);

    void dataLoaderError(String key, int code, Error error);

    boolean loadLibrary(String name);

    Map<String, String> getCustomHttpHeaders(String url);

    void onNotify(int what, long arg0, long arg1, String info);
}
