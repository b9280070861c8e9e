package com.bytedance.awemeopen.export.api

/** The host's follow setting: isEnabled false hides the avatar's follow button. */
class AosFollowConfig(val isEnabled: Boolean)
