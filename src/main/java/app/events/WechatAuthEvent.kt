package app.events

/**
 * Posted by the WeChat entry activity with the authorisation code of a successful sign-in.
 * Subscribers read it as code or as wxCode.
 */
data class WechatAuthEvent(val code: String) {
    val wxCode: String
        get() = code
}
