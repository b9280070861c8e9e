package com.bytedance.awemeopen

import com.pandora.ttlicense2.LicenseManager

/**
 * Tells the host's load listener whether the video SDK's licence loaded.
 */
class LicenseCallback(private val host: LicenseHost) : LicenseManager.Callback {
    override fun onLicenseLoadSuccess(licenseUri: String?, licenseId: String?) {
        host.loadListener?.onLoadSuccess()
    }

    override fun onLicenseLoadError(licenseUri: String?, e: Exception, retryAble: Boolean) {
        host.loadListener?.onLoadError(e)
    }
}
