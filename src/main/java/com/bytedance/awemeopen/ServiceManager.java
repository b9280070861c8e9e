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

    public <T extends BaseService> T getService(Class<T> serviceType) {
        BdpServiceManager registry = this.registry;
        BaseService service = registry.findService(serviceType);
        // Not registered yet: merge the runtime providers of plugins, then look it up again.
        if (service == null && !registry.pluginProviderConfig.isEmpty()) {
            BdpServiceManager.TimeCost timeCost = registry.timeCost;
            timeCost.startTime = System.currentTimeMillis();
            timeCost.name = "mergePluginRuntimeProvider";
            if (registry.pluginProviderConfig.isEmpty()) {
                Log.i("BdpServiceManager", "plugin RuntimeProvider config empty");
            } else {
                PluginApi.BdpPluginService pluginService = registry.findService(PluginApi.BdpPluginService.class);
                if (pluginService == null) {
                    Log.i("BdpServiceManager", "BdpPluginService is null\uff0cimpossibility");
                } else {
                    synchronized (registry) {
                        Iterator<Map.Entry<String, String>> iterator = registry.pluginProviderConfig.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String key = entry.getKey();
                            if (TextUtils.isEmpty(entry.getValue())) {
                                iterator.remove();
                                continue;
                            }
                            if (pluginService.isPluginReady()) {
                                try {
                                    Class<?> providerClass = pluginService.loadRuntimeProviderClass();
                                    if (providerClass != null) {
                                        RuntimeProvider provider = (RuntimeProvider) providerClass.newInstance();
                                        registry.registerProvider(provider);
                                        registry.registerProviderServices(provider);
                                        registry.registerProviderExtras(provider);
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
            BdpServiceManager.TimeCost.finish(registry.timeCost);
            service = registry.findService(serviceType);
        }
        return (T) service;
    }

    public static class InstanceHolder {

        public static final ServiceManager instance = new ServiceManager();
    }
}
