package com.bytedance.awemeopen.export.api

/** The host's collect setting: enableCollect false hides the right bar's collect button. */
class AosCollectConfig(val enableCollect: Boolean)
