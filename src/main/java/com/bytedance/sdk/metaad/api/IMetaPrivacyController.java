package com.bytedance.sdk.metaad.api;

/**
 * The host's privacy settings, handed to the SDK with its init config.
 */
public interface IMetaPrivacyController {
}
