package com.bytedance.awemeopen

/**
 * What the player service is started and asked for players with: the host's channel, name and
 * version, the video SDK's app id and licence file, and who hears whether the licence loaded.
 */
class LicenseHost {
    var channel: String = ""
    var appName: String = ""
    var appVersion: String = ""
    var ttSDKAppId: Long = 0
    var ttSDKLicensePath: String = ""
    var loadListener: LoadListener? = null
}
