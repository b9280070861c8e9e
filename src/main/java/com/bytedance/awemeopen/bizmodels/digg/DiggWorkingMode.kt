package com.bytedance.awemeopen.bizmodels.digg

/**
 * Where likes are kept: only on the device, or on the open platform for the signed-in user.
 */
enum class DiggWorkingMode {
    LOCAL_MODE,
    SERVER_MODE,
}
