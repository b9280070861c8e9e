/*
 * Process-wide service lookup over a BdpServiceManager registry. getService asks the registry
 * first. If that misses while plugin runtime providers are pending, it loads each provider through
 * BdpPluginService, merges its service classes, services and apps into the registry, and looks up
 * once more. InstanceHolder gives a singleton that is created when the holder class is first used,
 * and ReportTask reaches it directly.
 */
package com.bytedance.awemeopen;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

public class ServiceManager {

    public BdpServiceManager registry;

    public ServiceManager() {
        this.registry = new BdpServiceManager();
    }

    public static ServiceManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns null if the service is still missing after the merge; the cast is unchecked, so an
     * entry of the wrong type fails in the caller.
     */
    public <T extends BaseService> T getService(Class<T> serviceType) {
        BdpServiceManager registry = this.registry;
        BaseService service = registry.getService(serviceType);
        // Not registered yet: merge the runtime providers of plugins, then look it up again.
        if (service == null && !registry.pluginRuntimeProviders.isEmpty()) {
            // The whole merge is timed on the registry's cost timer and logged once it finishes.
            BdpServiceManager.CostTimer.start(registry.costTimer, "mergePluginRuntimeProvider");
            if (registry.pluginRuntimeProviders.isEmpty()) {
                Log.i("BdpServiceManager", "plugin RuntimeProvider config empty");
            } else {
                PluginApi.BdpPluginService pluginService = registry.getService(PluginApi.BdpPluginService.class);
                if (pluginService == null) {
                    Log.i("BdpServiceManager", "BdpPluginService is null\uff0cimpossibility");
                } else {
                    // Lookups that miss at the same time merge one after another under the
                    // registry lock.
                    synchronized (registry) {
                        Iterator<Map.Entry<String, String>> iterator = registry.pluginRuntimeProviders.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String key = entry.getKey();
                            // Entries with an empty value are dropped for good and never loaded.
                            if (TextUtils.isEmpty(entry.getValue())) {
                                iterator.remove();
                                continue;
                            }
                            // When the plugin is not ready, the entry stays pending, so a later
                            // miss tries it again.
                            if (pluginService.isPluginReady()) {
                                try {
                                    Class<?> providerClass = pluginService.loadRuntimeProviderClass();
                                    if (providerClass != null) {
                                        RuntimeProvider provider = (RuntimeProvider) providerClass.newInstance();
                                        registry.mergeServiceClassMap(provider);
                                        registry.mergeServices(provider);
                                        registry.mergeBdpApps(provider);
                                        // Only a successful merge removes the entry; a null class
                                        // or an exception leaves it pending for the next miss.
                                        iterator.remove();
                                        Log.i("BdpServiceManager", "plugin RuntimeProvider merge success, removed");
                                        continue;
                                    }
                                    Log.e("BdpServiceManager", "plugin RuntimeProvider load result is null...");
                                    continue;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                            }
                            Log.e("BdpServiceManager", "mergePluginRuntimeProvider pluginService PluginNotReady");
                        }
                    }
                }
            }
            BdpServiceManager.CostTimer.logCost(registry.costTimer);
            // Exactly one retry follows the merge, whether or not any provider was merged.
            service = registry.getService(serviceType);
        }
        return (T) service;
    }

    public static class InstanceHolder {

        public static final ServiceManager instance = new ServiceManager();
    }
}
