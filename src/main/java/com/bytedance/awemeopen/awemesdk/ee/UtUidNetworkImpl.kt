/*
 * Gives the UtUid library a fixed version string and a POST transport over AoNet. The transport
 * always returns a string, which is empty when bytes, headers or the response body are missing.
 */
package com.bytedance.awemeopen.awemesdk.ee

import com.bytedance.android.dy.saas.utuid.network.IUtUidNetwork
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoNet

class UtUidNetworkImpl : IUtUidNetwork {
    override fun getSdkVersion(): String {
        return "1.0.9.43-rc.23"
    }

    override fun post(url: String, bytes: ByteArray?, headerMap: MutableMap<String, String>?): String {
        return if (bytes != null && headerMap != null) {
            var contentType = ""
            // Content-Type is moved out of the caller's map and passed separately, so the map is
            // changed in place.
            if (headerMap.containsKey("Content-Type")) {
                contentType = headerMap["Content-Type"] ?: ""
                headerMap.remove("Content-Type")
            }
            val resp =
                AoNet.postBytes(url, AoFromSource.default_, bytes, headerMap, 10000L, contentType)
            if (resp.body == null) {
                ""
            } else {
                resp.stringBody()
            }
        } else {
            ""
        }
    }
}
