// Stands in for the video SDK's event-log bridge (com.pandora, not served): keeps the event-log
// instance it is handed and the app id, channel and debug flag it is started with.
package com.pandora.common.applog;

import android.content.Context;

import com.bytedance.applog.IAppLogInstance;

public class AppLogWrapper {
    private static IAppLogInstance instance;
    private static String appId;
    private static String channel;
    private static boolean debug;

    public static void setAppLogInstance(IAppLogInstance appLogInstance) {
        instance = appLogInstance;
    }

    public static IAppLogInstance getAppLogInstance() {
        return instance;
    }

    public static void init(Context context, String id, String appChannel, boolean isDebug) {
        appId = id;
        channel = appChannel;
        debug = isDebug;
    }
}
