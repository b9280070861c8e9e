package com.bytedance.awemeopen;

/**
 * Services around plugins, looked up through ServiceManager.
 */
public interface PluginApi {

    /**
     * Loads a plugin's runtime provider class once the plugin is ready, so that ServiceManager can
     * merge the services it brings.
     */
    interface BdpPluginService extends BaseService {
        boolean isPluginReady();

        Class<?> loadRuntimeProviderClass();
    }
}
