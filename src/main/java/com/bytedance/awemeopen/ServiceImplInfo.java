/*
 * Pairs a service implementation class with a priority. BdpServiceManager replaces an entry only
 * for a strictly higher priority, caches instances by this class's name, and locks on this object
 * while creating one.
 */
package com.bytedance.awemeopen;

public class ServiceImplInfo {
    public Class<? extends BaseService> implClass;

    public int priority;

    public ServiceImplInfo(Class<? extends BaseService> implClass, int priority) {
        this.implClass = implClass;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "BdpServiceImplInfo{" +
                "bdpServiceImpl=" + implClass +
                ", priority=" + priority +
                '}';
    }
}
