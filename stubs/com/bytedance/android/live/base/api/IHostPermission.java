// Stands in for the live SDK's (not served) IHostPermission: which device information the host
// lets the live plugin use, and the identifiers it hands over itself.
package com.bytedance.android.live.base.api;

public interface IHostPermission {
    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean isCanGetAndUseAndroidID();

    boolean isCanUseLocation();

    LocationProvider getTTLocation();

    boolean isCanUseWriteExternal();

    String getMacAddress();

    String getAndroidID();

    String getDevOaid();

    String getDevImei();

    boolean alist();
}
