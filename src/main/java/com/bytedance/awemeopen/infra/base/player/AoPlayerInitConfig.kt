/*
 * Holds player setup values. The debug flag, channel, app name and version default to the host
 * environment, read when the config is constructed.
 */
package com.bytedance.awemeopen.infra.base.player

import com.bytedance.awemeopen.LoadListener
import com.bytedance.awemeopen.infra.base.debug.AoDebug
import com.bytedance.awemeopen.infra.base.env.AoEnv

class AoPlayerInitConfig(
    var debugMode: Boolean = AoDebug.isDebug(),
    var appChannel: String = AoEnv.getHostChannel(),
    var appName: String = AoEnv.getHostAppId(),
    var appVersion: String = AoEnv.getHostVersionCode(),
    var ttSDKAppId: Long = 0,
    var ttSDKLicensePath: String = "",
    var loadListener: LoadListener? = null
)
