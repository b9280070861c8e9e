// Stand-in for the runtime settings of the APMInsight crash SDK (com.apm.insight.runtime, a vendor
// SDK that is not served): how many logcat lines a crash report takes and from which level up.
package com.apm.insight.runtime;

import android.util.Log;

public class ConfigManager {
    private int logcatDumpCount = 100;
    private int logcatLevel = Log.VERBOSE;

    public int getLogcatDumpCount() {
        return logcatDumpCount;
    }

    public int getLogcatLevel() {
        return logcatLevel;
    }
}
