// Stands in for the video SDK's start config (the vendor's env config, not served, under the
// package name the code gives it): the host app's id, name, version, channel, licence URI (its
// licence key), licence callback, context and cache config.
package sdkconfig;

import android.content.Context;

import com.pandora.ttlicense2.LicenseManager;

public class SdkConfig {
    public final Context context;
    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String channel;
    public final String licenseKey;
    public final LicenseManager.Callback licenseCallback;
    public final CacheConfig cacheConfig;

    public SdkConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        appName = builder.appName;
        appVersion = builder.appVersion;
        channel = builder.channel;
        licenseKey = builder.url;
        licenseCallback = builder.licenseCallback;
        cacheConfig = builder.cacheConfig;
    }

    public static class Builder {
        public Context context;
        public String appId;
        public String appName;
        public String appVersion;
        public String channel;
        public String url;
        public LicenseManager.Callback licenseCallback;
        public CacheConfig cacheConfig;
    }
}
