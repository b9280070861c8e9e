// Stands in for the video SDK's environment (not served, under the package name the code gives
// it): the config it was started with and its debug flag.
package sdkenv;

import sdkconfig.SdkConfig;

public class SdkConfigHolder {
    private static final SdkConfigHolder instance = new SdkConfigHolder();
    public static boolean debug;
    private SdkConfig config;

    public static SdkConfigHolder getInstance() {
        return instance;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void setConfig(SdkConfig config) {
        this.config = config;
    }
}
