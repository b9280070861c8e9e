/*
 * Stands in for the AMap location SDK's error reporter (not served; it sits with the SDK's other
 * shrunk classes in app.cache.io): writes the caught error to the log under the class and method
 * tags.
 */
package app.cache.io;

import android.util.Log;

public final class ReportLogger {
    private ReportLogger() {
    }

    public static void logError(String className, String method, Throwable error) {
        Log.e("AMapLocation", className + "." + method, error);
    }
}
