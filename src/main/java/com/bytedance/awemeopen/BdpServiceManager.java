/*
 * Gathers the apps, service implementation entries, service descriptions and plugin runtime
 * provider names from a BdpRuntimeProvider into concurrent maps, once, in the constructor, and
 * times that step. getService later looks up an implementation entry by service class name and
 * lazily creates one shared instance per implementation class, cached in serviceInstances.
 * Reflective creation through createNewInstance serves both services and apps and turns any
 * failure into null, so callers must handle null results.
 */
package com.bytedance.awemeopen;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.bdpbase.manager.BdpRuntimeProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class BdpServiceManager {

    @NonNull
    public final CostTimer costTimer = new CostTimer();
    @NonNull
    public final Map<String, BdpApp> bdpAppMap = new ConcurrentHashMap<>();
    @NonNull
    public final Map<String, ServiceImplInfo> serviceClassMap = new ConcurrentHashMap<>();
    @SuppressWarnings("rawtypes")
    @NonNull
    public final Map<String, ServiceInfo> serviceMap = new ConcurrentHashMap<>();
    /**
     * Cache of created services keyed by implementation class name, so two service names mapped to
     * the same implementation share one instance.
     */
    @NonNull
    public final Map<String, Object> serviceInstances = new ConcurrentHashMap<>();
    @NonNull
    public final Map<String, String> pluginRuntimeProviders = new ConcurrentHashMap<>();
    private static final String TAG = "BdpServiceManager";

    public BdpServiceManager() {
        // The tag is set before initProviders runs, so the logged cost line names the step being
        // timed.
        CostTimer.start(costTimer, "mergeHostProviderContent");
        initProviders();
        CostTimer.logCost(costTimer);
    }

    public final void initProviders() {
        final RuntimeProvider runtimeProvider = new BdpRuntimeProvider();

        this.mergeBdpApps(runtimeProvider);
        // The host provider's service classes are taken over as they are, without a priority check.
        Map<String, ServiceImplInfo> providerServiceClassMap = runtimeProvider.getServiceClassMap();
        if (providerServiceClassMap != null) {
            this.serviceClassMap.putAll(providerServiceClassMap);
        }
        this.mergeServices(runtimeProvider);
        Map<String, String> providers = runtimeProvider.getPluginRuntimeProvider();
        if (providers != null) {
            this.pluginRuntimeProviders.putAll(providers);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends BaseService> T getService(Class<T> serviceClass) {
        // The key is the requested class's full name; no entry means no provider registered it,
        // and null is returned.
        ServiceImplInfo serviceImplInfo = serviceClassMap.get(serviceClass.getName());
        if (serviceImplInfo == null) {
            Log.d(TAG, "getServiceInternal fail，" + serviceClass.getName() + " serviceImpl not exist");
            return null;
        }

        try {
            String implClassName = serviceImplInfo.implClass.getName();
            Object result = serviceInstances.get(implClassName);
            if (result != null) {
                return (T) result;
            }

            // Locking on the entry and checking the cache again means two threads asking for the
            // same service create only one instance; the second finds the first one's result.
            synchronized (serviceImplInfo) {
                result = serviceInstances.get(implClassName);
                if (result != null) {
                    return (T) result;
                }

                Log.i(TAG, "createNewInstance: " + implClassName);
                result = createNewInstance(serviceImplInfo.implClass);
                // A failed creation is not cached, so the next call tries again.
                if (result != null) {
                    serviceInstances.put(implClassName, result);
                    return (T) result;
                }
            }
        } catch (Exception e) {
            // Any exception during lookup or creation is logged and ends in null rather than
            // reaching the caller.
            Log.e(TAG, "getServiceInternal fail, " + e.getMessage());
        }

        Log.d(TAG, "getServiceInternal fail，return null");
        return null;
    }

    /**
     * Merges entries by priority: an incoming entry replaces the current one only when its key is
     * new or its priority is strictly higher. For example, existing priority 5 against incoming 5
     * keeps the existing entry, while incoming 6 replaces it. A null provider or null map changes
     * nothing.
     */
    public final void mergeServiceClassMap(@Nullable RuntimeProvider runtimeProvider) {
        if (runtimeProvider == null) {
            return;
        }

        Map<String, ServiceImplInfo> providerServiceClassMap = runtimeProvider.getServiceClassMap();
        if (providerServiceClassMap != null) {
            Iterator iterator = providerServiceClassMap.entrySet().iterator();

            while(true) {
                Entry entry;
                ServiceImplInfo serviceImplInfo;
                // The inner loop skips entries that lose the priority comparison; only the winners
                // fall through to the put below.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    entry = (Entry)iterator.next();
                    serviceImplInfo = serviceClassMap.get(entry.getKey());
                } while(serviceImplInfo != null && serviceImplInfo.priority >= ((ServiceImplInfo)entry.getValue()).priority);

                serviceClassMap.put((String)entry.getKey(), (ServiceImplInfo)entry.getValue());
            }
        }
    }

    /**
     * Instantiates each listed app class once, keyed by class name; a name already present is
     * logged and skipped, so the first provider to list a class wins.
     */
    public final void mergeBdpApps(@Nullable RuntimeProvider runtimeProvider) {
        if (runtimeProvider == null) {
            return;
        }

        List<Class<? extends BdpApp>> bdpApps = runtimeProvider.getBdpApps();
        if (bdpApps == null) {
            return;
        }

        for (Class<? extends BdpApp> bdpAppClz : bdpApps) {
            String implClass = bdpAppClz.getName();
            if (bdpAppMap.containsKey(implClass)) {
                Log.i(TAG, "mergeBdpApp fail，already exist " + implClass);
            } else {
                BdpApp bdpApp = createNewInstance(bdpAppClz);
                // A class that cannot be instantiated leaves no entry, so a later merge can try it
                // again.
                if (bdpApp != null) {
                    bdpAppMap.put(implClass, bdpApp);
                }
            }
        }

    }

    /**
     * Uses the public no-argument constructor; a null class or any thrown exception gives null.
     */
    public final <T> T createNewInstance(Class<T> clz) {
        if (clz == null) {
            return null;
        } else {
            try {
                return (T)clz.newInstance();
            } catch (Exception e) {
                Log.e(TAG, "createNewInstance exception" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Keeps the first ServiceInfo seen for each implementation class name; null entries and later
     * duplicates are ignored.
     */
    public final void mergeServices(@Nullable RuntimeProvider runtimeProvider) {
        if (runtimeProvider == null) {
            return;
        }

        List<ServiceInfo> serviceInfoList = runtimeProvider.getServiceList();
        if (serviceInfoList == null) {
            return;
        }

        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo == null) {
                continue;
            }
            String implClass = serviceInfo.implClass.getName();
            if (!serviceMap.containsKey(implClass)) {
                serviceMap.put(implClass, serviceInfo);
            }
        }
    }

    /**
     * Stopwatch whose startTime is set at construction and reset by start; logCost logs the
     * milliseconds since the last start with its tag, without stopping or resetting anything.
     */
    public static class CostTimer {
        public String tag;
        public long startTime = System.currentTimeMillis();

        public CostTimer() {
            this.tag = "";
        }

        public static void start(CostTimer costTimer, String tag) {
            costTimer.startTime = System.currentTimeMillis();
            costTimer.tag = tag;
        }

        public static void logCost(CostTimer costTimer) {
            Log.i(TAG, costTimer.tag + "-> cost: " + (System.currentTimeMillis() - costTimer.startTime));
        }
    }
}
