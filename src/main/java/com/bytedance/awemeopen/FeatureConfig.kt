package com.bytedance.awemeopen

/** Whether the launch config turns on features (on by default). */
class FeatureConfig(val isEnabled: Boolean = true)
