// Stands in for the vendor event-log (applog) SDK's static entry (not served): the common network
// parameters it adds to a request url. The stand-in has no registered device with the vendor, so it
// adds none and gives the url back as it came.
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private AppLog() {
    }

    public static String addNetCommonParams(Context context, String url, boolean isApi, Level level) {
        return url;
    }
}
