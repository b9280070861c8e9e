// Stands in for the ad SDK's cloud log (com.pangrowth.adclog, not served), which takes log commands
// from the vendor's cloud for a device. There is no such cloud here: initCloudMessage keeps the
// application and the device id it is started for.
package com.pangrowth.adclog;

import android.app.Application;

public final class AdCLog {

    private static Application application;
    private static String deviceId;

    private AdCLog() {
    }

    public static void initCloudMessage(Application app, String did) {
        application = app;
        deviceId = did;
    }
}
