/*
 * Holds the settings an analytics client is set up with: an app id and channel fixed at
 * construction, plus a mutable name, log level, logger, URL, interceptor and feature switches that
 * all start enabled except debugMode.
 */
package applog.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.monitor.Checks;

public final class AppConfig2 {
    public final String appId;
    public final String channel;
    public String appName;
    public int logLevel = 0;

    public ErrorLogger logger;
    public String sdkUrl;
    public EventInterceptor encryptor;

    public boolean enabled = true;
    public boolean debugMode = false;
    public boolean trackEnabled = true;
    public boolean sessionEnabled = true;
    public boolean abEnabled = true;
    public boolean uploadEnabled = true;
    public boolean autoCrashEnabled = true;

    /**
     * Both strings go through TextUtils.isEmpty to Checks.check with a message before being
     * stored. The fields are final, so the id and channel cannot change afterwards.
     */
    public AppConfig2(@NonNull String appId, @NonNull String channel) {
        Checks.check(TextUtils.isEmpty(appId), "App id must not be empty!");
        Checks.check(TextUtils.isEmpty(channel), "Channel must not be empty!");
        this.appId = appId;
        this.channel = channel;
    }
}
