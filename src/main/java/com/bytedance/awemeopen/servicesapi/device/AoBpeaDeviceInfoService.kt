package com.bytedance.awemeopen.servicesapi.device

import android.content.Context
import com.bytedance.awemeopen.BaseService

/**
 * Device facts that go through the privacy-checked reader.
 */
interface AoBpeaDeviceInfoService : BaseService {
    fun getNetworkTypeName(context: Context): String
}
