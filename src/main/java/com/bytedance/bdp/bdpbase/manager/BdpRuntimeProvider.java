/*
 * Fills a fixed registry in the constructor that maps each service interface's class name to a
 * ServiceImplInfo wrapping its implementation class, while getServiceList, getBdpApps and
 * getPluginRuntimeProvider each return a fresh empty collection. The generic put lets the compiler
 * reject a pairing whose implementation does not implement its interface. Lookups must use the
 * interface's Class.getName(), since those strings are the keys.
 */
package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.awemeopen.BdpApp;
import com.bytedance.awemeopen.BaseService;
import com.bytedance.awemeopen.RuntimeProvider;
import com.bytedance.awemeopen.ServiceImplInfo;
import com.bytedance.awemeopen.ServiceInfo;
import com.bytedance.awemeopen.ad.serviceapi.AoFitContainerAdService;
import com.bytedance.awemeopen.awemesdk.ee.ad.AoFitContainerCsjAdServiceImpl;
import com.bytedance.awemeopen.awemesdk.ee.event.AoRangersAppLogEventServiceImpl;
import com.bytedance.awemeopen.awemesdk.ee.host.AoHostServiceEEImpl;
import com.bytedance.awemeopen.awemesdk.ee.image.AoImageSaasServiceImpl;
import com.bytedance.awemeopen.awemesdk.ee.live.AoLiveSaasService;
import com.bytedance.awemeopen.awemesdk.ee.lottie.AoAnimationServiceImpl;
import com.bytedance.awemeopen.awemesdk.ee.player.AoTTSdkPlayerServiceImpl;
import com.bytedance.awemeopen.awemesdk.ee.settings.AoSDKSettingsNoopServiceImpl;
import com.bytedance.awemeopen.infra.plugs.device.AoBpeaDeviceInfoServiceImpl;
import com.bytedance.awemeopen.infra.plugs.log.AoLogServiceImpl;
import com.bytedance.awemeopen.infra.plugs.monitor.AoEnsureServiceImpl;
import com.bytedance.awemeopen.infra.plugs.network.AoNetworkServiceImpl;
import com.bytedance.awemeopen.infra.plugs.storage.AoKVStorageServiceImpl;
import com.bytedance.awemeopen.infra.plugs.thread.AoThreadServiceImpl;
import com.bytedance.awemeopen.servicesapi.context.AoHostService;
import com.bytedance.awemeopen.servicesapi.device.AoBpeaDeviceInfoService;
import com.bytedance.awemeopen.servicesapi.event.AoEventService;
import com.bytedance.awemeopen.servicesapi.image.AoImageService;
import com.bytedance.awemeopen.servicesapi.livepreview.AoLiveService;
import com.bytedance.awemeopen.servicesapi.log.AoLogService;
import com.bytedance.awemeopen.servicesapi.monitor.AoEnsureService;
import com.bytedance.awemeopen.servicesapi.network.AoNetworkService;
import com.bytedance.awemeopen.servicesapi.player.AoPlayerService;
import com.bytedance.awemeopen.servicesapi.setting.AoSDKSettingsService;
import com.bytedance.awemeopen.servicesapi.storage.AoKVStorageService;
import com.bytedance.awemeopen.servicesapi.thread.AoThreadService;
import com.bytedance.awemeopen.servicesapi.login.AoLoginService;
import com.bytedance.awemeopen.awemesdk.ee.login.AoLoginSaasServiceImpl;
import com.bytedance.awemeopen.awemesdk.ee.crash.AoApmCrashServiceImpl;
import com.bytedance.awemeopen.servicesapi.npth.AoNpthService;
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host runtime's provider: which class implements each SDK service interface. BdpServiceManager
 * reads it once when ServiceManager is first used and creates each implementation on first lookup.
 */
public class BdpRuntimeProvider implements RuntimeProvider {

    /**
     * Filled only by the constructor; getServiceClassMap hands out this same instance, so a change
     * made by any caller is seen by every later one.
     */
    private final Map<String, ServiceImplInfo> serviceClassMap = new HashMap<>();

    /**
     * Sixteen pairs; a second put for the same interface would replace the first, as HashMap keeps
     * one value per key.
     */
    public BdpRuntimeProvider() {
        put(AoHostService.class, AoHostServiceEEImpl.class);
        put(AoThreadService.class, AoThreadServiceImpl.class);
        put(AoLogService.class, AoLogServiceImpl.class);
        put(AoKVStorageService.class, AoKVStorageServiceImpl.class);
        put(AoEnsureService.class, AoEnsureServiceImpl.class);
        put(AoBpeaDeviceInfoService.class, AoBpeaDeviceInfoServiceImpl.class);
        put(AoSDKSettingsService.class, AoSDKSettingsNoopServiceImpl.class);
        put(AoNetworkService.class, AoNetworkServiceImpl.class);
        put(AoEventService.class, AoRangersAppLogEventServiceImpl.class);
        // The ad service interface lives outside servicesapi but is keyed the same way, by its own
        // class name.
        put(AoFitContainerAdService.class, AoFitContainerCsjAdServiceImpl.class);
        put(AoLoginService.class, AoLoginSaasServiceImpl.class);
        put(AoNpthService.class, AoApmCrashServiceImpl.class);
        put(AoPlayerService.class, AoTTSdkPlayerServiceImpl.class);
        put(AoAnimationService.class, AoAnimationServiceImpl.class);
        put(AoImageService.class, AoImageSaasServiceImpl.class);
        put(AoLiveService.class, AoLiveSaasService.class);
    }

    /**
     * Class<? extends T> ties impl to service at compile time; AoLogService.class, for example,
     * gives the key com.bytedance.awemeopen.servicesapi.log.AoLogService.
     */
    private <T extends BaseService> void put(Class<T> service, Class<? extends T> impl) {
        // Every entry gets the same second argument, 0.
        serviceClassMap.put(service.getName(), new ServiceImplInfo(impl, 0));
    }

    @Override
    public Map<String, ServiceImplInfo> getServiceClassMap() {
        // Returns the map itself, not a copy.
        return serviceClassMap;
    }

    @Override
    public List<ServiceInfo> getServiceList() {
        // A new empty list per call, so callers may change it without affecting this provider.
        return new ArrayList<>();
    }

    @Override
    public List<Class<? extends BdpApp>> getBdpApps() {
        // Also a new empty list: no BdpApp classes are declared.
        return new ArrayList<>();
    }

    @Override
    public Map<String, String> getPluginRuntimeProvider() {
        // A new empty map: no plugin runtime providers are mapped.
        return new HashMap<>();
    }
}
