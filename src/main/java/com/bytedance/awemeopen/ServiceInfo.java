package com.bytedance.awemeopen;

/**
 * Descriptor of a service implementation that a runtime provider lists besides its class map.
 */
public class ServiceInfo<T extends BaseService> {
    public final Class<T> serviceClass;
    public final Class<? extends T> implClass;

    public ServiceInfo(Class<T> serviceClass, Class<? extends T> implClass) {
        this.serviceClass = serviceClass;
        this.implClass = implClass;
    }
}
