package com.ralterix.android.ad.core.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.welvevan.NextStep
import app.welvevan.SplashAdStep
import app.welvevan.WelveVanCallback
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.PrivacyDialogHandler
import com.ralterix.android.ad.workflow.NodeWorkFlow
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.workflow.PrivacyDialogNode
import kotlinx.coroutines.launch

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
     * Once the user has agreed: loads the ad configuration, whether the device is black (it is then
     * shown local ads only) and the local-ad play limits, then puts the host's splash view on screen
     * and shows the splash ad in it; the flow goes on when the ad is over (or there is none).
     */
    override fun showSplash(callback: NextStep) {
        lifecycleScope.launch {
            Repositories.adRepository.loadConfig()
            Repositories.adRepository.loadBlack()
            Repositories.adRepository.loadLoopPlay()
            val view = AdSdk.config?.splashAd ?: return@launch callback.next()
            setContentView(view.createView(this@SplashAdLauncherActivity))
            splashView = view
            AdLoaders.startSplashAd(this@SplashAdLauncherActivity, view.getAdContainer(), true, {}, { view.showAd() }) {
                callback.next()
            }
        }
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
