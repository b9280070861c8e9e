package com.ralterix.android.ad.core.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.welvevan.NextStep
import app.welvevan.SplashAdStep
import app.welvevan.WelveVanCallback
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.PrivacyDialogHandler
import com.ralterix.android.ad.workflow.NodeWorkFlow
import com.ralterix.android.ad.workflow.PrivacyDialogNode

/**
 * Launcher base: on create it runs the privacy step (onResult, until the user agrees) and then
 * the splash ad, and when the flow is over it calls launchSkip so the host opens its next screen.
 */
abstract class SplashAdLauncherActivity : AppCompatActivity(), WelveVanCallback {

    private var splashView: SplashView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NodeWorkFlow(listOf(PrivacyDialogNode(this, this), SplashAdStep(this, this))) {
            onClose()
        }.start2()
    }

    /**
     * Shows the privacy dialog; the host settles it through privacyHandler.
     */
    abstract override fun onResult(privacyHandler: PrivacyDialogHandler, isAgreePrivacy: Boolean)

    /**
     * Called once the launch flow is over.
     */
    abstract fun launchSkip()

    /**
     * Puts the host's splash view on screen and shows the splash ad in it; the ad SDK stand-in has
     * no ad to wait for, so the flow goes on at once.
     */
    override fun showSplash(callback: NextStep) {
        AdSdk.config?.splashAd?.let {
            setContentView(it.createView(this))
            it.showAd()
            splashView = it
        }
        callback.next()
    }

    override fun showInterstitial(callback: NextStep) {
        callback.next()
    }

    override fun onClose() {
        launchSkip()
    }

    override fun onDestroy() {
        splashView?.releaseAd()
        splashView = null
        super.onDestroy()
    }
}
