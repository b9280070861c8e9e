/*
 * Runnable that marks installation as started by setting "_install_started_v2" to true in the
 * preferences that storageProvider supplies for the held context.
 */
package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 安装标记写入器
 */
public final class InstallFlagWriter implements Runnable {
    public final Context context;

    public InstallFlagWriter(Context context) {
        this.context = context;
    }

    /**
     * apply() commits asynchronously, so run() returns before the flag is on disk.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ((SharedPreferences) TimerCancelClickListener.storageProvider.get(this.context)).edit().putBoolean("_install_started_v2", true).apply();
    }
}
