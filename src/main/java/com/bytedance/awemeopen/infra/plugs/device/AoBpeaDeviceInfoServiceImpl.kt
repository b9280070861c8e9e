package com.bytedance.awemeopen.infra.plugs.device

import android.content.Context
import android.net.ConnectivityManager
import com.bytedance.awemeopen.servicesapi.device.AoBpeaDeviceInfoService

/**
 * Device facts read through the system services.
 */
class AoBpeaDeviceInfoServiceImpl : AoBpeaDeviceInfoService {

    /**
     * The active network's type name ("WIFI", "MOBILE", ...), or "NONE" with no connected network.
     */
    @Suppress("DEPRECATION")
    override fun getNetworkTypeName(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        return if (info != null && info.isConnected) info.typeName else "NONE"
    }
}
