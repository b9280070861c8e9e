package com.bytedance.awemeopen

/** The host's debug switches for the content pages (none are set by default). */
class DebugConfig
