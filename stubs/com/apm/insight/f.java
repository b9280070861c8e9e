// Stand-in for the global state holder of the APMInsight crash SDK (com.apm.insight, a vendor
// SDK that is not served), under the shrunk name the code calls: the application context that
// the SDK was started with (a), its runtime settings (g) and the name of the current process (f()).
package com.apm.insight;

import android.app.Application;
import android.content.Context;

import com.apm.insight.runtime.ConfigManager;

public final class f {
    public static Context a;
    public static ConfigManager g = new ConfigManager();

    private f() {
    }

    public static String f() {
        return Application.getProcessName();
    }
}
