package config

import wxconfig.WxLoginConfig

/**
 * The sign-in settings of the content SDK: its client key is the app key of the auth API.
 */
class AppConfig : WxLoginConfig() {
    var clientKey: String?
        get() = appId
        set(value) {
            appId = value
        }
}
