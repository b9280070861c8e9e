package com.bytedance.awemeopen;

/**
 * Marker of the services that ServiceManager hands out: each service interface extends it, and the
 * runtime provider names one implementation class per interface.
 */
public interface BaseService {
}
