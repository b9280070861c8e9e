package com.bytedance.awemeopen;

import java.util.List;
import java.util.Map;

/**
 * What a runtime (the host's, or a plugin's) contributes to BdpServiceManager: service
 * implementations keyed by interface name, service descriptors, mini-app classes, and the names of
 * the runtime providers that plugins bring.
 */
public interface RuntimeProvider {
    Map<String, ServiceImplInfo> getServiceClassMap();

    List<ServiceInfo> getServiceList();

    List<Class<? extends BdpApp>> getBdpApps();

    Map<String, String> getPluginRuntimeProvider();
}
