package com.bytedance.awemeopen;

/**
 * A mini-app instance that a runtime provider lists; BdpServiceManager creates one of each class
 * through its no-argument constructor and keeps it by class name.
 */
public interface BdpApp {
}
