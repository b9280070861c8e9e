// Stands in for the ad SDKs' download library (com.ss.android.download.api, not served): how an
// app download that an ad starts behaves, as the host gives it; only the members the code calls.
package com.ss.android.download.api.download;

import org.json.JSONObject;

public interface DownloadController {
    int getLinkMode();

    void setLinkMode(int linkMode);

    int getDownloadMode();

    void setDownloadMode(int downloadMode);

    boolean isEnableBackDialog();

    boolean isAddToDownloadManage();

    boolean isEnableMultipleDownload();

    int getDowloadChunkCount();

    Object getExtraClickOperation();

    boolean shouldUseNewWebView();

    int getInterceptFlag();

    JSONObject getExtraJson();

    Object getExtraObject();

    boolean enableShowComplianceDialog();

    void setEnableShowComplianceDialog(boolean enable);

    boolean isAutoDownloadOnCardShow();

    void setEnableNewActivity(boolean enable);

    boolean enableNewActivity();

    boolean enableAH();

    boolean enableAM();
}
