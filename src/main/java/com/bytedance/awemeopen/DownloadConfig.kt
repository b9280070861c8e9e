package com.bytedance.awemeopen

/** Whether the launch config turns on downloads (on by default). */
class DownloadConfig(val isEnabled: Boolean = true)
