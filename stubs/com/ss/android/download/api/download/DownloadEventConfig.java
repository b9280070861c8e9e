// Stands in for the ad SDKs' download library (com.ss.android.download.api, not served): the event
// settings of an app download that an ad starts, as the host gives them; only the members the code
// calls.
package com.ss.android.download.api.download;

import org.json.JSONObject;

public interface DownloadEventConfig {
    String getClickButtonTag();

    String getClickItemTag();

    String getClickLabel();

    String getClickStartLabel();

    String getClickPauseLabel();

    String getClickContinueLabel();

    String getClickInstallLabel();

    String getStorageDenyLabel();

    Object getExtraEventObject();

    int getDownloadScene();

    void setDownloadScene(int downloadScene);

    boolean isEnableClickEvent();

    boolean isEnableV3Event();

    JSONObject getExtraJson();

    JSONObject getParamsJson();

    String getRefer();

    void setRefer(String refer);
}
