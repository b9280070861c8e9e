package com.ralterix.android.ad.core

/**
 * Given to the host with the privacy dialog: onAccept records the agreement, runs afterCall and
 * moves the flow on; killProcess ends the app when the user refuses.
 */
interface PrivacyDialogHandler {
    fun onAccept(afterCall: () -> Unit)

    fun killProcess()
}
