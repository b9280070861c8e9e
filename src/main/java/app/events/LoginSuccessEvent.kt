package app.events

/**
 * Posted after a sign-in (status 0) or a sign-out (status -1). Subscribers read the same number as
 * status or as isManual.
 */
data class LoginSuccessEvent(val status: Int) {
    val isManual: Int
        get() = status
}
