/*
 * Lazily builds one shared config and starts an OaidHelper fetch whose ConfigValueListener writes
 * the reported id into value. value stays null until that callback runs, and only the first call's
 * context is used.
 */
package app.device;

import android.content.Context;

public class ProviderConfig {
    public String value;
    public static volatile ProviderConfig instance = null;

    public static ProviderConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (ProviderConfig.class) {
                if (instance == null) {
                    ProviderConfig config = new ProviderConfig();
                    config.value = null;

                    try {
                        (new OaidHelper(new ConfigValueListener(config))).fetchOaid(context);
                    } catch (Throwable e) {
                        String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
                    }

                    // The instance is published even when starting the fetch threw, so later calls
                    // never retry the fetch.
                    instance = config;
                }
            }
        }

        return instance;
    }

    public ProviderConfig() {
    }
}
