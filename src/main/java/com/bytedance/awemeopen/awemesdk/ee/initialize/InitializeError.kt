package com.bytedance.awemeopen.awemesdk.ee.initialize

/**
 * Steps of the SDK's start-up that can fail, with the code reported for each.
 */
enum class InitializeError(val code: Int) {
    UTUID_LOCAL_CACHE_ERROR(1001),
    UTUID_INITIALIZE_ERROR(1002),
    UTUID_ASYNC_FETCH_ERROR(1003),
    TTSDK_DATA_LOADER_ERROR(2001),
}
