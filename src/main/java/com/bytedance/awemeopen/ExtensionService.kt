package com.bytedance.awemeopen

/** The registered IExtensionService. */
class ExtensionService : IExtensionService
