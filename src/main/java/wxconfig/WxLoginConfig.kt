package wxconfig

/**
 * The open-platform settings of the sign-in: the app's key (appId) that the auth API is made with.
 */
open class WxLoginConfig {
    var appId: String? = null
}
