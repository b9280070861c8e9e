/*
 * Host hooks for the ad steps: show a splash or interstitial and then call next, report a privacy
 * dialog result, and close.
 */
package app.welvevan

import com.ralterix.android.ad.core.PrivacyDialogHandler

interface WelveVanCallback {

    fun onResult(dlgHandler : PrivacyDialogHandler, handled : Boolean)

    fun showSplash(callback: NextStep)

    fun showInterstitial(callback: NextStep)

    fun onClose()
}
